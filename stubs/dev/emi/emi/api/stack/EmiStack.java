// Stand-in for EMI's EmiStack.
package dev.emi.emi.api.stack;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public abstract class EmiStack implements EmiIngredient {

    /**
     * EMI's empty stack is a type of its own; here it wraps the empty item stack.
     */
    public static final EmiStack EMPTY = new ItemEmiStack(ItemStack.f_41583_);

    protected Comparison comparison;
    private long amount = 1;

    public static EmiStack of(ItemStack stack) {
        return stack.m_41619_() ? EMPTY : new ItemEmiStack(stack);
    }

    public EmiStack comparison(Comparison comparison) {
        this.comparison = comparison;
        return this;
    }

    public long getAmount() {
        return amount;
    }

    public EmiStack setAmount(long amount) {
        this.amount = amount;
        return this;
    }

    @Override
    public List<EmiStack> getEmiStacks() {
        return List.of(this);
    }

    @Override
    public abstract boolean isEmpty();

    public abstract Component getName();

    public abstract List<Component> getTooltipText();

    public abstract List<ClientTooltipComponent> getTooltip();

    public abstract void render(GuiGraphics draw, int x, int y, float delta, int flags);

    public abstract EmiStack copy();

    public abstract ResourceLocation getId();
}
