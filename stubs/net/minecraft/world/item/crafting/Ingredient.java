// Stand-in for Minecraft's Ingredient: the stacks a slot accepts.
package net.minecraft.world.item.crafting;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public final class Ingredient {

    private final ItemStack[] stacks;

    private Ingredient(ItemStack[] stacks) {
        this.stacks = stacks;
    }

    public static Ingredient of(ItemStack... stacks) {
        return new Ingredient(Arrays.stream(stacks).filter(s -> !s.m_41619_()).toArray(ItemStack[]::new));
    }

    public boolean m_43947_() {
        return stacks.length == 0;
    }

    public ItemStack[] m_43908_() {
        // Returns a copy; the game returns its own array.
        return stacks.clone();
    }
}
