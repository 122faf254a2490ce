// Stand-in for Minecraft 26.1: an item type and the components its stacks start with.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class Item {

    private final DataComponentMap components;

    public Item(Properties properties) {
        this.components = properties.components;
    }

    public String getDescriptionId() {
        Identifier id = BuiltInRegistries.ITEM.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    public DataComponentMap components() {
        return components;
    }

    public static class Properties {

        private final DataComponentMap components = new DataComponentMap();

        public Properties() {
            components.set(DataComponents.MAX_STACK_SIZE, 64);
            components.set(DataComponents.RARITY, Rarity.COMMON);
        }

        public Properties stacksTo(int maxStackSize) {
            components.set(DataComponents.MAX_STACK_SIZE, maxStackSize);
            return this;
        }

        public Properties durability(int maxDamage) {
            stacksTo(1);
            components.set(DataComponents.MAX_DAMAGE, maxDamage);
            components.set(DataComponents.DAMAGE, 0);
            return this;
        }
    }
}
