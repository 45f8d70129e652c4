package com.cytalia.pbemifix.emi;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/** Text sizing helpers used by the EMI recipe category renderings. */
public final class Text {

    public static final int TITLE_COLOR = 0xFF1A1A1A;

    public static final int BODY_COLOR = 0xFF404040;

    private Text() {
    }

    /** Returns {@code text} shortened with an ellipsis so it fits within {@code maxWidth}. */
    public static Component fit(Component text, int maxWidth) {
        // Any throwable falls back to returning the text unchanged.
        try {
            Font font = Minecraft.m_91087_().f_91062_;
            String s = text.getString();
            if (font.m_92895_(s) <= maxWidth) return text;
            String ellipsis = "...";
            // Clamped at zero so the width passed on never goes negative when maxWidth is narrower
            // than the ellipsis.
            int room = Math.max(0, maxWidth - font.m_92895_(ellipsis));
            return Component.m_237113_(font.m_92834_(s, room) + ellipsis);
        } catch (Throwable t) {
            return text;
        }
    }

    public static int width(String s) {
        try {
            return Minecraft.m_91087_().f_91062_.m_92895_(s);
        } catch (Throwable t) {
            // Rough estimate of 6 pixels per character; "abc" gives 18.
            return s.length() * 6;
        }
    }
}
