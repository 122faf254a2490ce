// Stand-in for Minecraft 26.1: turns an entity into the state that is drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

public class EntityRenderer<T extends Entity, S extends EntityRenderState> {

    @SuppressWarnings("unchecked")
    public S createRenderState() {
        return (S) new EntityRenderState();
    }

    public void extractRenderState(T entity, S state, float partialTick) {
        state.entityType = entity.getType();
    }
}
