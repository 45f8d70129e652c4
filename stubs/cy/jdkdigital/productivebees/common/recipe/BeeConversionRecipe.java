// Stand-in for Productive Bees' BeeConversionRecipe: a bee fed an item turns into another.
package cy.jdkdigital.productivebees.common.recipe;

import cy.jdkdigital.productivebees.compat.jei.ingredients.BeeIngredient;
import cy.jdkdigital.productivebees.init.ModRecipeTypes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.util.Lazy;

public class BeeConversionRecipe extends BeeRecipe {

    public final Lazy<BeeIngredient> source;
    public final Lazy<BeeIngredient> result;
    public final Ingredient item;
    public final int chance;

    public BeeConversionRecipe(ResourceLocation id, Lazy<BeeIngredient> source, Lazy<BeeIngredient> result, Ingredient item, int chance) {
        super(id, ModRecipeTypes.BEE_CONVERSION_TYPE.get());
        this.source = source;
        this.result = result;
        this.item = item;
        this.chance = chance;
    }
}
