// Stand-in for Minecraft's EntityTypeTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class EntityTypeTags {

    public static final TagKey<EntityType<?>> f_13122_ = new TagKey<>(new ResourceLocation("beehive_inhabitors"));

    private EntityTypeTags() {}
}
