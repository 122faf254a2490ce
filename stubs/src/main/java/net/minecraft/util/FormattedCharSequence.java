// Stand-in for Minecraft 26.1: one line of wrapped text.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
