// Stand-in for Minecraft's IntArrayTag.
package net.minecraft.nbt;

public class IntArrayTag implements Tag {

    private final int[] values;

    public IntArrayTag(int[] values) {
        // Copies the array; the game keeps the one it is given.
        this.values = values.clone();
    }

    public int size() {
        return values.length;
    }

    public IntTag get(int index) {
        return new IntTag(values[index]);
    }
}
