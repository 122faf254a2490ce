// Stand-in for Minecraft 26.1: the key of a registry tag.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public record TagKey<T>(Identifier location) {
}
