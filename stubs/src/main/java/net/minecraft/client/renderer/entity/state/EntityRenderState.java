// Stand-in for Minecraft 26.1: what is drawn of an entity.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.EntityType;

public class EntityRenderState {

    public EntityType<?> entityType;
}
