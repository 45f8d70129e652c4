// Stand-in for Minecraft's BuiltInRegistries: the same entity types and tags as Forge's registry.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public final class BuiltInRegistries {

    public static final Registry<EntityType<?>> f_256780_ = ForgeRegistries.ENTITY_TYPES;

    private BuiltInRegistries() {}
}
