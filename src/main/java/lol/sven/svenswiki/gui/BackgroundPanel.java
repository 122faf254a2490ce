package lol.sven.svenswiki.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.input.MouseButtonEvent;

import org.jspecify.annotations.NonNull;

/**
 * A simple colored background panel that extends UIElement
 */
public class BackgroundPanel extends UIElement implements Renderable {

    private final Bounds bounds;
    private final int backgroundColor;
    private final boolean drawBorder;

    /**
     * Creates a background panel with the specified background color.
     *
     * @param x               The x position
     * @param y               The y position
     * @param width           The width
     * @param height          The height
     * @param backgroundColor The background color (ARGB format)
     */
    public BackgroundPanel(int x, int y, int width, int height, int backgroundColor) {
        // Delegates with no border, so this form draws only the fill.
        this(x, y, width, height, backgroundColor, false);
    }

    /**
     * Creates a background panel with optional border.
     *
     * @param x               The x position
     * @param y               The y position
     * @param width           The width
     * @param height          The height
     * @param backgroundColor The background color (ARGB format)
     * @param drawBorder      Whether to draw a border around the panel
     */
    public BackgroundPanel(int x, int y, int width, int height, int backgroundColor, boolean drawBorder) {
        this.bounds = new Bounds(x, y, width, height);
        this.backgroundColor = backgroundColor;
        this.drawBorder = drawBorder;
    }

    @Override
    public @NonNull Bounds getBounds() {
        return bounds;
    }

    @Override
    public void render(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        // The fill is drawn before the border, so the border stays on top of it.
        drawRect(extractor, getX(), getY(), getLimitX(), getLimitY(), backgroundColor);

        if (drawBorder) {
            // Border color matching other elements
            drawBorder(extractor, getX(), getY(), getLimitX(), getLimitY(), 0xFF666666);
        }
    }

    /**
     * Every mouse handler reports the event as unhandled, so the panel never consumes input and
     * only paints behind other elements.
     */
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Returns false even when the click lands inside the bounds.
        return false; // Background panels don't handle clicks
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
