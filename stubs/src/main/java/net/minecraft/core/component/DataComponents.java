// Stand-in for Minecraft 26.1: the item component types that the vanilla items here carry.
package net.minecraft.core.component;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Rarity;

public class DataComponents {

    public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>(Identifier.withDefaultNamespace("max_stack_size"));
    public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>(Identifier.withDefaultNamespace("max_damage"));
    public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>(Identifier.withDefaultNamespace("damage"));
    public static final DataComponentType<Rarity> RARITY = new DataComponentType<>(Identifier.withDefaultNamespace("rarity"));
}
