package com.cytalia.pbemifix.emi;

import dev.emi.emi.api.stack.EmiStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.nbt.IntArrayTag;
import net.minecraft.world.item.ItemStack;

/*
 * One product of a bee
 *
 * @param stack  the product
 * @param min    the minimum the bee gives
 * @param max    the maximum
 * @param chance the chance out of 100
 */
public record BeeProduce(EmiStack stack, int min, int max, int chance) {

    private static final int DEFAULT_CHANCE = 100;

    /**
     * Flatten a products map ({@code Map<ItemStack, IntArrayTag>}), dropping
     * anything empty. A chance or range we cannot read falls back to its
     * neutral value rather than throwing.
     */
    public static List<BeeProduce> listOf(Map<ItemStack, IntArrayTag> map, Function<ItemStack, EmiStack> toEmi) {
        List<BeeProduce> out = new ArrayList<>();
        if (map == null) return out;

        for (Map.Entry<ItemStack, IntArrayTag> entry : map.entrySet()) {
            ItemStack stack = entry.getKey();
            if (stack == null || stack.m_41619_()) continue;
            // Values are read by index: 0 is min and 1 is max, both defaulting to the stack count,
            // and 2 is the chance, defaulting to 100.
            out.add(new BeeProduce(
                toEmi.apply(stack),
                read(entry.getValue(), 0, stack.m_41613_()),
                read(entry.getValue(), 1, stack.m_41613_()),
                read(entry.getValue(), 2, DEFAULT_CHANCE)));
        }
        return out;
    }

    private static int read(IntArrayTag tag, int index, int fallback) {
        try {
            // A short or null tag falls back per index. For example, [1, 3] reads as 1-3 at chance
            // 100.
            if (tag == null || tag.size() <= index) return fallback;
            return tag.get(index).m_7047_();
        } catch (Throwable t) {
            return fallback;
        }
    }

    /** "2" for a flat 2, "1-3" for a range, empty for a single item or none. */
    public String amountLabel() {
        // Examples: 0/0 gives "", 1/1 gives "", 2/2 gives "2", and 1/3 gives "1-3".
        if (min <= 0 && max <= 0) return "";
        if (min == max) return min <= 1 ? "" : Integer.toString(min);
        return min + "-" + max;
    }

    /** True when the bee will always produce it, so no chance line is needed. */
    public boolean isGuaranteed() {
        // A chance above 100 also counts as guaranteed.
        return chance >= DEFAULT_CHANCE;
    }
}
