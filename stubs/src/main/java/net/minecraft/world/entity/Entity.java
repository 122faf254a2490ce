// Stand-in for Minecraft 26.1: an entity, sized by its type.
package net.minecraft.world.entity;

public class Entity {

    private final EntityType<?> type;

    public Entity(EntityType<?> type) {
        this.type = type;
    }

    public EntityType<?> getType() {
        return type;
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }
}
