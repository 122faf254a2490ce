// Stand-in for Minecraft 26.1: the type of an item component, named by its id.
package net.minecraft.core.component;

import net.minecraft.resources.Identifier;

public record DataComponentType<T>(Identifier id) {

    @Override
    public String toString() {
        return id.toString();
    }
}
