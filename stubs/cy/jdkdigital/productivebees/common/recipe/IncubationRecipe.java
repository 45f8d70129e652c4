// Stand-in for Productive Bees' IncubationRecipe: an input and a catalyst incubated into a result.
package cy.jdkdigital.productivebees.common.recipe;

import cy.jdkdigital.productivebees.init.ModRecipeTypes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;

public class IncubationRecipe extends BeeRecipe {

    public final Ingredient input;
    public final Ingredient catalyst;
    public final Ingredient result;

    public IncubationRecipe(ResourceLocation id, Ingredient input, Ingredient catalyst, Ingredient result) {
        super(id, ModRecipeTypes.INCUBATION_TYPE.get());
        this.input = input;
        this.catalyst = catalyst;
        this.result = result;
    }
}
