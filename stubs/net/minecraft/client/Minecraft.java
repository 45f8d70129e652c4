// Stand-in for Minecraft's client: its font, and the level once a world is loaded.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.level.Level;

public final class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public Level f_91073_;
    public final Font f_91062_ = new Font();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
