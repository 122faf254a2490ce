/*
 * Wraps a vanilla EditBox in a drawn rectangle, and re-runs the wiki search on every text change,
 * handing the full result list to the caller's callback. Mouse clicks decide focus: a click inside
 * the bounds focuses both this element and the inner box and forwards the click, while a click
 * anywhere else unfocuses both. Typed characters and key presses only reach the edit box while
 * focused, so the screen owning this bar must forward those events to it. setFocused keeps the
 * element's focus and the edit box's focus in step.
 */
package lol.sven.svenswiki.gui.wiki;

import java.util.List;
import java.util.function.Consumer;

import lol.sven.svenswiki.gui.Bounds;
import lol.sven.svenswiki.gui.UIElement;
import lol.sven.svenswiki.wiki.WikiSearchResult;
import lol.sven.svenswiki.wiki.WikiSearchService;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

/**
 * Search bar component for filtering wiki entries
 */
public class SearchBar extends UIElement {

    private final Bounds bounds;
    private final EditBox searchBox;
    private final Consumer<List<WikiSearchResult>> onSearchResults;

    // Colors
    private static final int BACKGROUND_COLOR = 0x80000000;
    private static final int BACKGROUND_HOVERED = 0xFF1A1A1A;
    private static final int BORDER_COLOR = 0xFF666666;

    /**
     * Creates a search bar
     *
     * @param x               The x position
     * @param y               The y position
     * @param width           The width
     * @param height          The height
     * @param onSearchResults Callback when search results are ready
     */
    public SearchBar(int x, int y, int width, int height, Consumer<List<WikiSearchResult>> onSearchResults) {
        // The edit box is inset 5 pixels on each side and vertically centred. For example, with y
        // = 40, height = 20 and a 9-pixel font line, it sits at y 40 + 10 - 4 = 46 and is 11
        // pixels tall.
        this.bounds = new Bounds(x, y, width, height);
        this.onSearchResults = onSearchResults;

        // Create the edit box inside the search bar
        this.searchBox = new EditBox(
                font,
                x + 5,
                y + height / 2 - font.lineHeight / 2,
                width - 10,
                font.lineHeight + 2,
                Component.translatable("svenswiki.search")
        );

        // Input is capped at 200 characters, so searches never run on longer text.
        searchBox.setMaxLength(200);
        // The box draws no frame of its own; render supplies the background and border around it.
        searchBox.setBordered(false);
        searchBox.setHint(Component.translatable("svenswiki.search_hint"));
        
        // Set up the responder to trigger search on text change
        searchBox.setResponder(text -> {
            // Trigger search
            List<WikiSearchResult> results = WikiSearchService.search(text, Integer.MAX_VALUE);
            // The search uses Integer.MAX_VALUE as its limit, so every match is passed on. The
            // callback runs synchronously inside the responder on each edit.
            onSearchResults.accept(results);
        });
    }

    @Override
    public @NonNull Bounds getBounds() {
        return bounds;
    }

    /**
     * Set the search text programmatically
     */
    public void setSearchText(String text) {
        searchBox.setValue(text);
    }

    /**
     * Get the current search text
     */
    public String getSearchText() {
        return searchBox.getValue();
    }

    @Override
    public void render(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        // Draw background
        int bgColor = (isMouseOver(mouseX, mouseY) || isFocused()) ? BACKGROUND_HOVERED : BACKGROUND_COLOR;
        // The background stays highlighted while the bar is focused, not only while hovered, so
        // the user can see where typing will go.
        drawRect(extractor, getX(), getY(), getLimitX(), getLimitY(), bgColor);

        // Draw border
        drawBorder(extractor, getX(), getY(), getLimitX(), getLimitY(), BORDER_COLOR);

        // Draw the edit box
        searchBox.extractRenderState(extractor, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        boolean hovered = isMouseOver(event.x(), event.y());
        // Focus follows the click position, so clicking elsewhere on the screen ends editing.
        setFocused(hovered);
        searchBox.setFocused(hovered);
        
        if (hovered) {
            // The click is forwarded only when it lands inside the bar; the returned value is the
            // edit box's own answer.
            return searchBox.mouseClicked(event, doubleClick);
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

    /**
     * Returns false while unfocused, which leaves the event free for other handlers.
     */
    public boolean charTyped(CharacterEvent event) {
        if (!isFocused()) {
            return false;
        }
        return searchBox.charTyped(event);
    }

    public boolean keyPressed(KeyEvent event) {
        if (!isFocused()) {
            return false;
        }
        return searchBox.keyPressed(event);
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);
        // The inner box is updated too, so its cursor and typing state match this element's focus.
        searchBox.setFocused(focused);
    }
}
