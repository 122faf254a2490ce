// Stand-in for Minecraft 26.1: a stack of an item, read through its components.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;

public class ItemStack {

    private final Item item;
    private final int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public DataComponentMap getComponents() {
        return item.components();
    }

    public Component getItemName() {
        return Component.translatable(item.getDescriptionId());
    }

    public int getMaxStackSize() {
        return getComponents().getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    public Rarity getRarity() {
        return getComponents().getOrDefault(DataComponents.RARITY, Rarity.COMMON);
    }

    public boolean isDamageableItem() {
        // Unbreakable is not checked here; Minecraft also requires the stack to lack the
        // unbreakable component.
        return getComponents().has(DataComponents.MAX_DAMAGE) && getComponents().has(DataComponents.DAMAGE);
    }
}
