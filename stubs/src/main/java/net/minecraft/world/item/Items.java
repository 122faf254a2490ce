// Stand-in for Minecraft 26.1: a handful of vanilla items, with their tags.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public class Items {

    public static final Item AIR = register("air", new Item.Properties());
    public static final Item APPLE = register("apple", new Item.Properties());
    /**
     * Only durability is set; Minecraft's sword also carries attribute modifiers and tool
     * components.
     */
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item.Properties().durability(1561), "swords");
    public static final Item PIG_SPAWN_EGG = register("pig_spawn_egg", new Item.Properties());
    public static final Item ARMOR_STAND = register("armor_stand", new Item.Properties().stacksTo(16));
    public static final Item MINECART = register("minecart", new Item.Properties().stacksTo(1));
    public static final Item SNOWBALL = register("snowball", new Item.Properties().stacksTo(16));

    private static Item register(String name, Item.Properties properties, String... tags) {
        return BuiltInRegistries.ITEM.register(name, new Item(properties), tags);
    }
}
