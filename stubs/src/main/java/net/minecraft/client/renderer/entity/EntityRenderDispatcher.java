// Stand-in for Minecraft 26.1: finds the renderer of an entity (here one renderer serves all).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {

    private final EntityRenderer<Entity, EntityRenderState> renderer = new EntityRenderer<>();

    public <T extends Entity> EntityRenderer<? super T, ?> getRenderer(T entity) {
        return renderer;
    }
}
