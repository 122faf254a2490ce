// Stand-in for Minecraft 26.1: the level a client has loaded.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
}
