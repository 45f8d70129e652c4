// Stand-in for Minecraft's FormattedCharSequence: text laid out for drawing.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
