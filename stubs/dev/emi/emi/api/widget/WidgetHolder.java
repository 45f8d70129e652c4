// Stand-in for EMI's WidgetHolder: records each widget a recipe places, with its position.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.render.EmiTexture;
import dev.emi.emi.api.stack.EmiIngredient;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class WidgetHolder {

    /** A widget: a SlotWidget, a Component or an EmiTexture, at x, y. */
    public record Placed(Object widget, int x, int y) {}

    public final List<Placed> placed = new ArrayList<>();

    /**
     * Ignores color and shadow, which EMI draws with.
     */
    public void addText(Component text, int x, int y, int color, boolean shadow) {
        placed.add(new Placed(text, x, y));
    }

    public SlotWidget addSlot(EmiIngredient ingredient, int x, int y) {
        SlotWidget slot = new SlotWidget(ingredient);
        placed.add(new Placed(slot, x, y));
        return slot;
    }

    public void addTexture(EmiTexture texture, int x, int y) {
        placed.add(new Placed(texture, x, y));
    }
}
