// Stand-in for Minecraft 26.1: records each text, item and entity drawn inside the scissor as a line of output;
// filled rectangles are not shown.
package net.minecraft.client.gui;

import java.util.function.Consumer;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class GuiGraphicsExtractor {

    private final Consumer<String> output;
    private int[] scissor;

    public GuiGraphicsExtractor(Consumer<String> output) {
        this.output = output;
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        draw(x, y, "text " + x + " " + y + " \"" + text + "\"");
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        text(font, text.text(), x, y, color, shadow);
    }

    public void item(ItemStack stack, int x, int y) {
        draw(x, y, "item " + x + " " + y + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }

    public void entity(EntityRenderState state, float scale, Vector3f translation, Quaternionf rotation, Quaternionf overrideCameraAngle,
                       int x0, int y0, int x1, int y1) {
        draw(x0, y0, "entity " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + BuiltInRegistries.ENTITY_TYPE.getKey(state.entityType));
    }

    /**
     * This keeps one rectangle and tests only where each draw starts. Minecraft stacks scissors,
     * so disabling restores the enclosing one, and it clips every pixel.
     */
    public void enableScissor(int x0, int y0, int x1, int y1) {
        scissor = new int[] {x0, y0, x1, y1};
    }

    public void disableScissor() {
        scissor = null;
    }

    private void draw(int x, int y, String line) {
        if (scissor == null || x >= scissor[0] && x < scissor[2] && y >= scissor[1] && y < scissor[3]) {
            output.accept(line);
        }
    }
}
