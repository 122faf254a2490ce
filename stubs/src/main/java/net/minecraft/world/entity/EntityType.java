// Stand-in for Minecraft 26.1: an entity type, with a handful of vanilla ones and their tags.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {

    public static final EntityType<Entity> ARMOR_STAND = register("armor_stand", MobCategory.MISC, 0.5F, 1.975F, false);
    public static final EntityType<Entity> BLAZE = register("blaze", MobCategory.MONSTER, 0.6F, 1.8F, true);
    public static final EntityType<Entity> MINECART = register("minecart", MobCategory.MISC, 0.98F, 0.7F, false);
    public static final EntityType<Entity> PIG = register("pig", MobCategory.CREATURE, 0.9F, 0.9F, false);
    public static final EntityType<Entity> SNOWBALL = register("snowball", MobCategory.MISC, 0.25F, 0.25F, false);
    public static final EntityType<Entity> ZOMBIE = register("zombie", MobCategory.MONSTER, 0.6F, 1.95F, false, "undead");

    private final MobCategory category;
    private final float width;
    private final float height;
    private final boolean fireImmune;

    private EntityType(MobCategory category, float width, float height, boolean fireImmune) {
        this.category = category;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
    }

    private static EntityType<Entity> register(String name, MobCategory category, float width, float height, boolean fireImmune, String... tags) {
        return BuiltInRegistries.ENTITY_TYPE.register(name, new EntityType<>(category, width, height, fireImmune), tags);
    }

    @SuppressWarnings("unchecked")
    public T create(Level level, EntitySpawnReason reason) {
        // Level and reason are ignored and every type yields a plain Entity, whereas Minecraft
        // builds the type's own entity class through its factory.
        return (T) new Entity(this);
    }

    public String getDescriptionId() {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return "entity." + id.getNamespace() + "." + id.getPath();
    }

    public Component getDescription() {
        return Component.translatable(getDescriptionId());
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public MobCategory getCategory() {
        return category;
    }

    public boolean canSummon() {
        return true;
    }

    public boolean canSerialize() {
        return true;
    }

    public boolean fireImmune() {
        return fireImmune;
    }
}
