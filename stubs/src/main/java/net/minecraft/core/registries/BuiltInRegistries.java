// Stand-in for Minecraft 26.1: the game's item and entity type registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class BuiltInRegistries {

    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();

    static {
        // As the game's bootstrap does: the vanilla entries register as their classes load
        Item air = Items.AIR;
        EntityType<?> pig = EntityType.PIG;
    }
}
