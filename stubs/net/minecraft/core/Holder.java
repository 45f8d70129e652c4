// Stand-in for Minecraft's Holder: a registry entry.
package net.minecraft.core;

public record Holder<T>(T m_203334_) {
}
