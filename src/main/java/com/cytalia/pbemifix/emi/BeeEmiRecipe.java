/*
 * Common base for the EMI recipe types. It keeps the category, id, input and output lists exactly
 * as the constructor receives them and returns them from the EmiRecipe getters. Subclasses read
 * inputs and outputs directly when placing widgets. Defaults are a 160-wide display, a height that
 * grows with the number of outputs, and no recipe tree.
 */
package com.cytalia.pbemifix.emi;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/*
 * Base for the EMI recipes: holds the category, id, inputs and outputs.
 */
public abstract class BeeEmiRecipe implements EmiRecipe {

    protected final EmiRecipeCategory category;
    protected final ResourceLocation id;
    /**
     * Subclasses index these lists directly, so they must be in slot order, and the outputs list
     * must hold at least one entry for any subclass that reads outputs.get(0).
     */
    protected final List<EmiIngredient> inputs;
    protected final List<EmiStack> outputs;

    protected BeeEmiRecipe(EmiRecipeCategory category, ResourceLocation id, List<EmiIngredient> inputs, List<EmiStack> outputs) {
        this.category = category;
        this.id = id;
        this.inputs = inputs;
        this.outputs = outputs;
    }

    @Override
    public EmiRecipeCategory getCategory() {
        return category;
    }

    @Override
    public ResourceLocation getId() {
        return id;
    }

    @Override
    public List<EmiIngredient> getInputs() {
        return inputs;
    }

    @Override
    public List<EmiStack> getOutputs() {
        return outputs;
    }

    @Override
    public int getDisplayWidth() {
        return 160;
    }

    /**
     * (n + 4) / 5 is n / 5 rounded up, so outputs sit five to a row: 7 outputs give 2 rows and a
     * height of 18 + 36 = 54, while 0 outputs still give one row and a height of 36.
     */
    @Override
    public int getDisplayHeight() {
        // title row + at least one slot row for the outputs
        return 18 + 18 * Math.max(1, (outputs.size() + 4) / 5);
    }

    /**
     * Returning false keeps these recipes out of EMI's recipe tree.
     */
    @Override
    public boolean supportsRecipeTree() {
        return false;
    }
}
