// Stand-in for Minecraft's InventoryScreen: draws an entity.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class InventoryScreen {

    public static void m_274545_(GuiGraphics draw, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        // Records the entity type's id instead of drawing the entity, as the game does.
        draw.drawn.add("entity " + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()));
    }
}
