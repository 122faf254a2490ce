// Stand-in for Minecraft 26.1: a widget the narrator can read (nothing is narrated here).
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
