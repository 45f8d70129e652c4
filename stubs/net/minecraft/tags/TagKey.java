// Stand-in for Minecraft's TagKey: a tag's id, bound to members by each registry.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Minecraft's TagKey, this has no registry part, so tags of different registries with one
 * id are equal.
 */
public record TagKey<T>(ResourceLocation location) {
}
