// Stand-in for Productive Bees' CentrifugeRecipe: what a comb gives in the centrifuge.
package cy.jdkdigital.productivebees.common.recipe;

import cy.jdkdigital.productivebees.init.ModRecipeTypes;

import java.util.Map;

import net.minecraft.nbt.IntArrayTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class CentrifugeRecipe extends BeeRecipe {

    public final Ingredient ingredient;
    private final Map<ItemStack, IntArrayTag> outputs;

    public CentrifugeRecipe(ResourceLocation id, Ingredient ingredient, Map<ItemStack, IntArrayTag> outputs) {
        super(id, ModRecipeTypes.CENTRIFUGE_TYPE.get());
        this.ingredient = ingredient;
        this.outputs = outputs;
    }

    public Map<ItemStack, IntArrayTag> getRecipeOutputs() {
        return outputs;
    }
}
