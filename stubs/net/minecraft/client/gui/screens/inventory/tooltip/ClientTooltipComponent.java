// Stand-in for Minecraft's ClientTooltipComponent: one tooltip line.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.util.FormattedCharSequence;

public record ClientTooltipComponent(FormattedCharSequence text) {

    public static ClientTooltipComponent m_169948_(FormattedCharSequence text) {
        return new ClientTooltipComponent(text);
    }
}
