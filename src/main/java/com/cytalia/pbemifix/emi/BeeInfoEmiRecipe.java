/*
 * Lays out one bee's info card and keeps getDisplayHeight in step with the vertical advances in
 * addWidgets. Both count 20 for the bee row, 20 for an optional flower row, 11 plus 30 per produce
 * row, and 10 per note, so a change to one must be mirrored in the other. The EMI inputs are the
 * bee plus a non-empty flower, and the outputs are the non-empty produce stacks.
 */
package com.cytalia.pbemifix.emi;

import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/*
 * bee card: bee + name, optional flower, produce listed in even columns, flat notes below */
public class BeeInfoEmiRecipe extends BeeEmiRecipe {

    /**
     * Equals COLS * COL_W (3 * 54 = 162), so the third produce column ends exactly at the right
     * edge.
     */
    private static final int WIDTH = 162;
    private static final int COLS = 3;
    /** Width per column — room for the slot plus its yield text. */
    private static final int COL_W = 54;

    private final EmiIngredient bee;
    private final Component beeName;
    private final EmiIngredient flower;
    private final Component flowerLabel;
    private final List<BeeProduce> produce;
    private final List<Component> notes;

    public BeeInfoEmiRecipe(EmiRecipeCategory category, ResourceLocation id, EmiIngredient bee,
                            Component beeName, EmiIngredient flower, Component flowerLabel,
                            List<BeeProduce> produce, List<Component> notes) {
        // inputsOf and outputsOf are static because they run before the fields are assigned.
        // produce must not be null, since outputsOf iterates it.
        super(category, id, inputsOf(bee, flower), outputsOf(produce));
        this.bee = bee;
        this.beeName = beeName;
        this.flower = flower;
        this.flowerLabel = flowerLabel;
        this.produce = produce;
        this.notes = notes;
    }

    private static List<EmiIngredient> inputsOf(EmiIngredient bee, EmiIngredient flower) {
        List<EmiIngredient> list = new ArrayList<>();
        list.add(bee);
        if (flower != null && !flower.isEmpty()) list.add(flower);
        return list;
    }

    private static List<EmiStack> outputsOf(List<BeeProduce> produce) {
        List<EmiStack> list = new ArrayList<>();
        for (BeeProduce p : produce) {
            // Only the output list leaves out empty stacks. The grid in addWidgets still places a
            // slot for every produce entry.
            if (p.stack() != null && !p.stack().isEmpty()) list.add(p.stack());
        }
        return list;
    }

    @Override
    public int getDisplayWidth() {
        return WIDTH;
    }

    @Override
    public int getDisplayHeight() {
        // For example, a flower, 4 produce entries and 2 notes give 20 + 20 + 11 + 2 * 30 + 20 + 4
        // = 135.
        int h = 20;
        if (hasFlower()) h += 20;
        if (!produce.isEmpty()) {
            h += 11; // produce header
            h += produceRows() * 30; // slot + yield line per row
        }
        h += notes.size() * 10;
        return h + 4;
    }

    private boolean hasFlower() {
        return flower != null && !flower.isEmpty();
    }

    private int produceRows() {
        // Ceiling division by COLS: 0 entries give 0 rows, 3 give 1 and 4 give 2.
        return (produce.size() + COLS - 1) / COLS;
    }

    @Override
    public void addWidgets(WidgetHolder widgets) {
        int y = 2;

        // Bee row
        widgets.addSlot(bee, 0, y);
        // Text starts 22 to the right of the slot and 5 lower to sit level with it, and is fitted
        // to the remaining width so it stays inside the card.
        widgets.addText(Text.fit(beeName, WIDTH - 22), 22, y + 5, Text.TITLE_COLOR, false);
        y += 18;

        // Flower need
        if (hasFlower()) {
            y += 2;
            widgets.addSlot(flower, 0, y);
            if (flowerLabel != null) {
                widgets.addText(Text.fit(flowerLabel, WIDTH - 22), 22, y + 5, Text.BODY_COLOR, false);
            }
            y += 18;
        }

        // Produce grid — each cell is a linkable slot with its yield beneath.
        if (!produce.isEmpty()) {
            widgets.addText(Component.m_237115_("emi.productivebees_emi_fix.produces"), 0, y + 1, Text.BODY_COLOR, false);
            y += 11;
            for (int i = 0; i < produce.size(); i++) {
                BeeProduce p = produce.get(i);
                // Entry i = 4 lands at column 1 (x = 54), row 1, so slotY = y + 30, and its label
                // sits 19 below the slot top.
                int x = (i % COLS) * COL_W;
                int row = i / COLS;
                int slotY = y + row * 30;
                // recipeContext ties each produce slot to this recipe.
                widgets.addSlot(p.stack(), x, slotY).recipeContext(this);
                Component label = amountAndChance(p);
                if (label != null) {
                    widgets.addText(Text.fit(label, COL_W - 2), x, slotY + 19, Text.BODY_COLOR, false);
                }
            }
            y += produceRows() * 30;
        }

        // Notes
        for (Component note : notes) {
            widgets.addText(Text.fit(note, WIDTH), 0, y, Text.BODY_COLOR, false);
            y += 10;
        }
    }

    /**
     * Returns null when there is nothing to print. For example, min 1, max 3 and chance 50 give
     * "1-3  50%", while a guaranteed single item gives null and no text widget.
     */
    private static Component amountAndChance(BeeProduce p) {
        String amount = p.amountLabel();
        boolean showChance = !p.isGuaranteed();
        if (amount.isEmpty() && !showChance) return null;
        if (amount.isEmpty()) return Component.m_237113_(p.chance() + "%");
        if (!showChance) return Component.m_237113_(amount);
        return Component.m_237113_(amount + "  " + p.chance() + "%");
    }
}
