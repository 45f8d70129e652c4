// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

public final class Blocks {

    public static final Block f_50016_ = new Block();

    private Blocks() {}
}
