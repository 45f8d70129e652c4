// Stand-in for EMI's EmiIngredient: what a slot shows, one stack or several.
package dev.emi.emi.api.stack;

import java.util.List;

public interface EmiIngredient {

    List<EmiStack> getEmiStacks();

    default boolean isEmpty() {
        return getEmiStacks().stream().allMatch(EmiStack::isEmpty);
    }

    static EmiIngredient of(List<? extends EmiIngredient> list) {
        if (list.isEmpty()) return EmiStack.EMPTY;
        if (list.size() == 1) return list.get(0);
        List<EmiStack> stacks = list.stream().flatMap(i -> i.getEmiStacks().stream()).toList();
        return () -> stacks;
    }
}
