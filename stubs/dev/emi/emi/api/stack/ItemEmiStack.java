// Stand-in for EMI's ItemEmiStack: an item stack in EMI, named and drawn as that item.
package dev.emi.emi.api.stack;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Wraps an item stack, taking its count as amount and its registry id as id.
 */
public class ItemEmiStack extends EmiStack {

    private final ItemStack stack;
    private boolean unbatchable;

    public ItemEmiStack(ItemStack stack) {
        this.stack = stack;
        setAmount(stack.m_41613_());
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public void setUnbatchable() {
        unbatchable = true;
    }

    @Override
    public boolean isEmpty() {
        return stack.m_41619_();
    }

    @Override
    public Component getName() {
        return stack.m_41786_();
    }

    @Override
    public List<Component> getTooltipText() {
        return List.of(getName());
    }

    @Override
    public List<ClientTooltipComponent> getTooltip() {
        return getTooltipText().stream().map(c -> ClientTooltipComponent.m_169948_(c.m_7532_())).toList();
    }

    @Override
    public void render(GuiGraphics draw, int x, int y, float delta, int flags) {
        // Records a text line instead of drawing the item, unlike EMI.
        draw.drawn.add((unbatchable ? "item (unbatched) " : "item ") + getId());
    }

    @Override
    public EmiStack copy() {
        return new ItemEmiStack(stack.m_41777_()).setAmount(getAmount()).comparison(comparison);
    }

    @Override
    public ResourceLocation getId() {
        return ForgeRegistries.ITEMS.getKey(stack.m_41720_());
    }
}
