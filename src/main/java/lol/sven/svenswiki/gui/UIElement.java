/*
 * Every position query comes from the single Bounds a subclass returns: the getters, edges,
 * centres and the hit test all read getBounds again on each call. The game draws through
 * extractRenderState, which forwards to the subclass's render. Protected helpers cover fills, a
 * one-pixel border, shadowed and centred text, and "..." truncation, using the client font
 * captured when the element is built. Focus is a plain flag that the owning screen sets. hovered
 * is left for subclasses to update.
 */
package lol.sven.svenswiki.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

import org.jspecify.annotations.NonNull;

/**
 * Base of the wiki's widgets: their bounds, hover and focus, and drawing helpers
 */
public abstract class UIElement implements GuiEventListener, Renderable, NarratableEntry {

    /**
     * This is read from the client singleton when the element is constructed, so elements must be
     * created only after the Minecraft instance exists.
     */
    protected final Font font = Minecraft.getInstance().font;
    protected boolean hovered;
    private boolean focused;

    /**
     * Must not return null. Because every getter calls this again, a subclass can move or resize
     * the element just by returning different bounds.
     */
    public abstract @NonNull Bounds getBounds();

    public abstract void render(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick);

    @Override
    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        // This bridges the game's render-state call to render, so subclasses implement only
        // render.
        render(extractor, mouseX, mouseY, partialTick);
    }

    public int getX() {
        return getBounds().x();
    }

    public int getY() {
        return getBounds().y();
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    /**
     * This is the exclusive right edge: for x 10 and width 30 it is 40, the first column outside
     * the element.
     */
    public int getLimitX() {
        return getX() + getWidth();
    }

    public int getLimitY() {
        return getY() + getHeight();
    }

    /**
     * Integer division rounds down, so x 10 with width 31 gives a centre of 25.
     */
    public int getCenterX() {
        return getX() + getWidth() / 2;
    }

    public int getCenterY() {
        return getY() + getHeight() / 2;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        // The left and top edges count as inside and the right and bottom edges as outside,
        // matching getLimitX and getLimitY. With x 10 and width 30, mouseX from 10 up to just
        // under 40 hits.
        return mouseX >= getX() && mouseX < getLimitX() && mouseY >= getY() && mouseY < getLimitY();
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    protected void drawRect(GuiGraphicsExtractor extractor, int x1, int y1, int x2, int y2, int color) {
        extractor.fill(x1, y1, x2, y2, color);
    }

    /**
     * This draws four one-pixel strips inside the rectangle. The top and bottom rows span the full
     * width, and the side columns fill only the rows between them. With y1 0 and y2 5, the sides
     * cover rows 1 to 3.
     */
    protected void drawBorder(GuiGraphicsExtractor extractor, int x1, int y1, int x2, int y2, int color) {
        extractor.fill(x1, y1, x2, y1 + 1, color);
        extractor.fill(x1, y2 - 1, x2, y2, color);
        extractor.fill(x1, y1 + 1, x1 + 1, y2 - 1, color);
        extractor.fill(x2 - 1, y1 + 1, x2, y2 - 1, color);
    }

    protected void drawString(GuiGraphicsExtractor extractor, String text, int x, int y, int color) {
        extractor.text(font, text, x, y, color, true);
    }

    protected void drawCenteredString(GuiGraphicsExtractor extractor, Component text, int centerX, int y, int color) {
        // Only the plain string is drawn, so any styling in the component is not passed on.
        String string = text.getString();
        // This shifts left by half the measured width, rounded down: a 60-pixel string centred at
        // 100 starts at 70.
        extractor.text(font, string, centerX - font.width(string) / 2, y, color, true);
    }

    /**
     * Shortens the text with "..." so that it is at most maxWidth wide
     */
    protected String truncateTextToFit(String text, int maxWidth) {
        // Text that already fits comes back unchanged, with no ellipsis.
        if (font.width(text) <= maxWidth) {
            return text;
        }
        int end = text.length();
        // One character at a time is dropped from the end, and the width is remeasured with "..."
        // attached each time. If even "..." alone is too wide, the loop stops at 0 and returns
        // just "...", which can still exceed maxWidth.
        while (end > 0 && font.width(text.substring(0, end) + "...") > maxWidth) {
            end--;
        }
        return text.substring(0, end) + "...";
    }

    protected void playClickSound() {
        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
    }
}
