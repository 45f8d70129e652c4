// Stand-in for Minecraft's EntityType: its tags and its name, read through the entity type registry.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {

    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return ForgeRegistries.ENTITY_TYPES.m_206058_(tag).stream().anyMatch(holder -> holder.m_203334_() == this);
    }

    public Component m_20676_() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        // Keeps a '/' in the path; Minecraft's description ids turn it into '.'.
        return Component.m_237115_("entity." + id.m_135827_() + "." + id.m_135815_());
    }
}
