package lol.sven.svenswiki.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

/**
 * A button with a transparent background, custom text, and an onPress callback.
 */
public class TransparentButton extends UIElement implements Renderable {

    private final Bounds bounds;
    private final Runnable onPress;
    private final Component message;

    /**
     * The top byte is alpha, so 0x80 is about half opacity when idle, while the hovered colour is
     * fully opaque.
     */
    private static final int BACKGROUND_COLOR = 0x80000000;
    private static final int BACKGROUND_HOVERED = 0xFF1A1A1A;
    private static final int BORDER_COLOR = 0xFF666666;
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    /**
     * Creates a new transparent button with custom text.
     *
     * @param x       The x position
     * @param y       The y position
     * @param width   The width of the button
     * @param height  The height of the button
     * @param message The text to display on the button
     * @param onPress The runnable to execute when clicked
     */
    public TransparentButton(int x, int y, int width, int height, Component message, Runnable onPress) {
        this.bounds = new Bounds(x, y, width, height);
        this.message = message;
        this.onPress = onPress;
    }

    @Override
    public @NonNull Bounds getBounds() {
        return bounds;
    }

    @Override
    public void render(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        // Hover is taken from the mouse position on every frame, so the highlight needs no stored
        // state.
        int bgColor = isMouseOver(mouseX, mouseY) ? BACKGROUND_HOVERED : BACKGROUND_COLOR;

        drawRect(extractor, getX(), getY(), getLimitX(), getLimitY(), bgColor);
        drawBorder(extractor, getX(), getY(), getLimitX(), getLimitY(), BORDER_COLOR);

        // Subtracting half the line height moves the text's top edge up so the line sits across
        // the centre. With a line height of 9, integer division moves it up 4 pixels.
        drawCenteredString(extractor, message, getCenterX(), getCenterY() - font.lineHeight / 2, TEXT_COLOR);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Only a click inside the bounds fires the callback and is consumed. Clicks outside are
        // left for other elements.
        hovered = isMouseOver(event.x(), event.y());
        if (hovered) {
            // The sound plays before the callback runs.
            playClickSound();
            onPress.run();
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return false;
    }
}
