// Stand-in for Minecraft's RegistryAccess: the registries of a loaded world.
package net.minecraft.core;

public class RegistryAccess {
}
