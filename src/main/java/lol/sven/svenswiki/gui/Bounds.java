package lol.sven.svenswiki.gui;

/**
 * The rectangle a UIElement takes on the screen
 */
public record Bounds(int x, int y, int width, int height) {
}
