/*
 * Lays out an EMI recipe panel with the inputs in one row, then an arrow, then the outputs wrapped
 * five to a row, plus an optional note. getDisplayHeight sizes the panel from the same counts, and
 * addWidgets reads that height to place the note.
 */
package com.cytalia.pbemifix.emi;

import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Recipe where a few input ingredients produce one or more outputs.
 * Optionally renders a small note below the slots.
 */
public class SimpleBeeRecipe extends BeeEmiRecipe {

    private final Component note;

    public SimpleBeeRecipe(EmiRecipeCategory category, ResourceLocation id,
                           List<EmiIngredient> inputs, List<EmiStack> outputs, Component note) {
        super(category, id, inputs, outputs);
        this.note = note;
    }

    @Override
    public int getDisplayHeight() {
        // This is the ceiling of outputs divided by five, with a minimum of one; 7 outputs give
        // (7+4)/5 = 2 rows.
        int outRows = Math.max(1, (outputs.size() + 4) / 5);
        // With more than two inputs, at least two rows are reserved; 2 rows give 8 + 36 = 44.
        int height = 8 + 18 * Math.max(outRows, inputs.size() > 2 ? 2 : 1);
        if (note != null) height += 11;
        return height;
    }

    @Override
    public void addWidgets(WidgetHolder widgets) {
        int y = 4;
        for (int i = 0; i < inputs.size(); i++) {
            widgets.addSlot(inputs.get(i), 18 * i, y);
        }
        // The arrow sits at least at x 40, or just past the last input slot; 3 inputs give 58.
        int arrowX = Math.max(40, 18 * inputs.size() + 4);
        widgets.addTexture(EmiTexture.EMPTY_ARROW, arrowX, y + 1);
        int outputX = arrowX + 26;
        for (int i = 0; i < outputs.size(); i++) {
            int col = i % 5;
            int row = i / 5;
            widgets.addSlot(outputs.get(i), outputX + 18 * col, y + 18 * row).recipeContext(this);
        }
        if (note != null) {
            // The note is drawn 9 pixels above the bottom, inside the 11 pixels getDisplayHeight
            // added for it.
            widgets.addText(note, 0, getDisplayHeight() - 9, Text.BODY_COLOR, false);
        }
    }
}
