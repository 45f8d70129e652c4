// Stand-in for EMI's Comparison: how EMI tells two stacks of one item apart.
package dev.emi.emi.api.stack;

public final class Comparison {

    private static final Comparison NBT = new Comparison();

    private Comparison() {}

    public static Comparison compareNbt() {
        return NBT;
    }
}
