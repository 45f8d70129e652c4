/*
 * Shows one breeding result. A hint line sits on top, and the parent slots sit in a row 18 apart,
 * each with its flower 20 below when that flower is non-empty. An arrow and the child slot follow,
 * and an optional time line goes at the bottom. The output list holds only the child, and
 * getDisplayHeight both sizes the card and places the time text.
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

/*
 * The breeding EMI recipe.
 */
public class BreedingEmiRecipe extends BeeEmiRecipe {

    /** Inputs are the parents, output is the child */
    private final List<EmiIngredient> parentFlowers;
    /**
     * When null, no time line is drawn and no height is reserved for it.
     */
    private final Component time;

    public BreedingEmiRecipe(EmiRecipeCategory category, ResourceLocation id,
                             List<EmiIngredient> parents, EmiStack child,
                             List<EmiIngredient> parentFlowers, Component time) {
        // List.of rejects a null child, and addWidgets relies on this single output at index 0.
        super(category, id, parents, List.of(child));
        this.parentFlowers = parentFlowers;
        this.time = time;
    }

    @Override
    public int getDisplayWidth() {
        return 162;
    }

    @Override
    public int getDisplayHeight() {
        // Hint row plus one slot row. With flowers and a time line the total is 29 + 20 + 10 + 4 =
        // 63.
        int h = 18 + 11;
        if (hasFlowers()) h += 20;
        if (time != null) h += 10;
        return h + 4;
    }

    private boolean hasFlowers() {
        // parentFlowers itself must be non-null; a null entry just counts as no flower.
        return parentFlowers.stream().anyMatch(f -> f != null && !f.isEmpty());
    }

    @Override
    public void addWidgets(WidgetHolder widgets) {
        widgets.addText(Text.fit(Component.m_237115_("emi.productivebees_emi_fix.breeding_hint"),
            getDisplayWidth()), 0, 1, Text.BODY_COLOR, false);

        int y = 12;
        for (int i = 0; i < inputs.size(); i++) {
            int x = 18 * i;
            widgets.addSlot(inputs.get(i), x, y);
            // A flower list shorter than the parents leaves later parents without flowers, and
            // extra flowers beyond the parent count are never drawn.
            if (i < parentFlowers.size()) {
                EmiIngredient flower = parentFlowers.get(i);
                if (flower != null && !flower.isEmpty()) {
                    widgets.addSlot(flower, x, y + 20);
                }
            }
        }

        // The arrow sits at least at x = 44: two parents give max(44, 42) = 44 and three give 60,
        // with the child slot 26 further right.
        int arrowX = Math.max(44, 18 * inputs.size() + 6);
        widgets.addTexture(EmiTexture.EMPTY_ARROW, arrowX, y + 1);
        widgets.addSlot(outputs.get(0), arrowX + 26, y).recipeContext(this);

        if (time != null) {
            // Placed 13 above the bottom so it follows the computed height: 63 - 13 = 50, directly
            // under a flower row ending at 32 + 18.
            widgets.addText(Text.fit(time, getDisplayWidth()), 0, getDisplayHeight() - 13, Text.BODY_COLOR, false);
        }
    }
}
