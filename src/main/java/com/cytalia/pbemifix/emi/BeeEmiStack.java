package com.cytalia.pbemifix.emi;

import cy.jdkdigital.productivebees.compat.jei.ingredients.BeeIngredient;

import dev.emi.emi.api.stack.Comparison;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.stack.ItemEmiStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * The bee stack. Pitched as an item (its spawn egg) so EMI renders a plain slot,
 * then overridden to show the entity model and the real bee name instead of the egg.
 */
public class BeeEmiStack extends ItemEmiStack {

    private final BeeIngredient bee;
    /** Set permanently after the first failed entity render so the loop stops up front. */
    private boolean renderBroken = false;

    /** @return an empty stack when the bee has no spawn egg to stand for it. */
    public static EmiStack of(BeeIngredient bee) {
        if (bee == null || bee.getBeeType() == null) {
            return EmiStack.EMPTY;
        }
        ItemStack egg = BeeStacks.stackOf(bee);
        if (egg.m_41619_()) return EmiStack.EMPTY;

        BeeEmiStack stack = new BeeEmiStack(bee, egg);
        // Configurable bees share one egg item and differ only in its NBT, so comparing by NBT
        // keeps each bee a separate stack.
        stack.setUnbatchable();
        return stack.comparison(Comparison.compareNbt());
    }

    private BeeEmiStack(BeeIngredient bee, ItemStack egg) {
        super(egg);
        this.bee = bee;
    }

    @Override
    public EmiStack copy() {
        // A copy must carry the amount, the comparison and the unbatchable flag, or it would not
        // match the original. The render flag is not copied, so a copy tries the entity again.
        BeeEmiStack stack = new BeeEmiStack(bee, getItemStack().m_41777_());
        stack.setAmount(getAmount());
        stack.comparison = comparison;
        stack.setUnbatchable();
        return stack;
    }

    @Override
    public Component getName() {
        if (bee == null || bee.getBeeType() == null) {
            return super.getName();
        }
        if (bee.isConfigurable()) {
            // Configurable bees have no entity name of their own, so the key is built from the
            // type path: a path of "copper" gives "entity.productivebees.copper_bee".
            return Component.m_237115_("entity.productivebees." + bee.getBeeType().m_135815_() + "_bee");
        }
        return bee.getBeeEntity().m_20676_();
    }

    @Override
    public List<Component> getTooltipText() {
        List<Component> tooltip = new ArrayList<>();
        tooltip.add(getName());
        return tooltip;
    }

    @Override
    public List<ClientTooltipComponent> getTooltip() {
        // Replace the egg's name line with the bee's name.
        List<ClientTooltipComponent> tooltip = new ArrayList<>(super.getTooltip());
        ClientTooltipComponent title = ClientTooltipComponent.m_169948_(getName().m_7532_());

        // If the parent tooltip has no lines, the name becomes the only line. Otherwise it
        // replaces the first line.
        if (tooltip.isEmpty()) {
            tooltip.add(title);
        } else {
            tooltip.set(0, title);
        }
        return tooltip;
    }

    @Override
    public void render(GuiGraphics draw, int x, int y, float delta, int flags) {
        // Once an entity render has failed, this stack always draws the egg.
        if (!renderBroken && renderEntity(draw, x, y)) return;
        super.render(draw, x, y, delta, flags);
    }

    /** @return whether the entity was drawn. */
    private boolean renderEntity(GuiGraphics draw, int x, int y) {
        try {
            Minecraft mc = Minecraft.m_91087_();
            // Without a level the egg is drawn, but the flag stays clear, so the entity is tried
            // again on the next frame.
            if (mc.f_91073_ == null) return false;

            Entity entity = bee.getCachedEntity(mc.f_91073_);
            if (!(entity instanceof LivingEntity living)) return false;

            InventoryScreen.m_274545_(draw, x + 8, y + 15, 16, 30f, 12f, living);
            return true;
        } catch (Throwable t) {
            // Fall back to the egg from now on
            renderBroken = true;
            return false;
        }
    }
}
