// Stand-in for EMI's SlotWidget: a slot, and the recipe it belongs to when it is an output.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.stack.EmiIngredient;

public class SlotWidget {

    public final EmiIngredient ingredient;
    public EmiRecipe recipe;

    public SlotWidget(EmiIngredient ingredient) {
        this.ingredient = ingredient;
    }

    public SlotWidget recipeContext(EmiRecipe recipe) {
        this.recipe = recipe;
        return this;
    }
}
