// Stand-in for Productive Bees' AdvancedBeehiveRecipe: what a bee produces in a hive.
package cy.jdkdigital.productivebees.common.recipe;

import cy.jdkdigital.productivebees.compat.jei.ingredients.BeeIngredient;
import cy.jdkdigital.productivebees.init.ModRecipeTypes;

import java.util.Map;

import net.minecraft.nbt.IntArrayTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.Lazy;

public class AdvancedBeehiveRecipe extends BeeRecipe {

    public final Lazy<BeeIngredient> ingredient;
    private final Map<ItemStack, IntArrayTag> outputs;

    public AdvancedBeehiveRecipe(ResourceLocation id, Lazy<BeeIngredient> ingredient, Map<ItemStack, IntArrayTag> outputs) {
        super(id, ModRecipeTypes.ADVANCED_BEEHIVE_TYPE.get());
        this.ingredient = ingredient;
        this.outputs = outputs;
    }

    public Map<ItemStack, IntArrayTag> getRecipeOutputs() {
        return outputs;
    }
}
