// Stand-in for Productive Bees' BeeSpawningRecipe: the bees a nest spawns, in which biomes.
package cy.jdkdigital.productivebees.common.recipe;

import cy.jdkdigital.productivebees.compat.jei.ingredients.BeeIngredient;
import cy.jdkdigital.productivebees.init.ModRecipeTypes;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.util.Lazy;

public class BeeSpawningRecipe extends BeeRecipe {

    public final Ingredient ingredient;
    public final List<Lazy<BeeIngredient>> output;
    public final String biomes;
    public final Ingredient spawnItem;

    public BeeSpawningRecipe(ResourceLocation id, Ingredient ingredient, List<Lazy<BeeIngredient>> output, String biomes, Ingredient spawnItem) {
        super(id, ModRecipeTypes.BEE_SPAWNING_TYPE.get());
        this.ingredient = ingredient;
        this.output = output;
        this.biomes = biomes;
        this.spawnItem = spawnItem;
    }
}
