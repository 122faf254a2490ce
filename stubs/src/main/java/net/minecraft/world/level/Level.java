// Stand-in for Minecraft 26.1: a world that entities are created in.
package net.minecraft.world.level;

public class Level {
}
