/*
 * Shows search results as a vertical list of fixed-height rows clipped to its bounds, with eased
 * wheel scrolling and a draggable scrollbar thumb on the right. setResults builds one row per
 * result at its unscrolled position, and render and mouseClicked each build short-lived copies of
 * the visible rows shifted by the rounded scrollOffset, so the stored rows never move. The wheel
 * changes only targetScrollOffset, each render eases scrollOffset toward it, and a thumb drag sets
 * both at once. A drag starts in mouseClicked on the thumb, is tracked by mouseDragged and ends in
 * mouseReleased.
 */
package lol.sven.svenswiki.gui.wiki;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import lol.sven.svenswiki.gui.Bounds;
import lol.sven.svenswiki.gui.UIElement;
import lol.sven.svenswiki.wiki.WikiSearchResult;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;

import org.jspecify.annotations.NonNull;

public class SearchResultsList extends UIElement {
    private final Bounds bounds;
    /**
     * Rows keep the Y they were built with; the scroll shift is applied only to the copies made in
     * render and mouseClicked.
     */
    private final List<SearchResultRow> rows = new ArrayList<>();
    /**
     * Receives the result of every visible row copy that reports a click; the rows themselves are
     * given an empty press action.
     */
    private final Consumer<WikiSearchResult> onResultSelected;

    /**
     * Offset in pixels that is actually drawn, kept between zero and getMaxScroll and moved toward
     * targetScrollOffset a little each frame.
     */
    private double scrollOffset = 0;

    private static final int ROW_HEIGHT = 34;
    private static final int ROW_GAP = 8;

    private static final int SCROLLBAR_WIDTH = 6;
    private static final int SCROLLBAR_MARGIN = 4;
    private static final int SCROLLBAR_TRACK = 0x50000000;
    private static final int SCROLLBAR_THUMB = 0xFF666666;
    private static final int SCROLLBAR_THUMB_HOVER = 0xFF888888;

    /**
     * Offset the list is easing toward; wheel input changes it and clampTargetScroll keeps it
     * between zero and getMaxScroll.
     */
    private double targetScrollOffset = 0;
    private long lastRenderTime = System.nanoTime();
    private boolean draggingScrollbar = false;
    /**
     * Distance from the thumb's top to the pointer when the drag began, so the thumb keeps its
     * grip point instead of moving its top to the pointer.
     */
    private int scrollbarDragOffsetY = 0;

    private static final int SCROLL_STEP = 14;
    private static final double SCROLL_SMOOTHING = 0.35;

    public SearchResultsList(int x, int y, int width, int height, Consumer<WikiSearchResult> onResultSelected) {
        this.bounds = new Bounds(x, y, width, height);
        this.onResultSelected = onResultSelected;
    }

    /**
     * Replaces all rows and resets the scroll and drag state, so a new result set starts at the
     * top. Rows are stacked every ROW_HEIGHT + ROW_GAP = 42 pixels, so the third result sits at
     * getY() + 84.
     */
    public void setResults(List<WikiSearchResult> results) {
        rows.clear();
        scrollOffset = 0;
        targetScrollOffset = 0;
        draggingScrollbar = false;
        scrollbarDragOffsetY = 0;

        // Rows stop short of the scrollbar column and its margin, so a width of 200 gives rows 190
        // wide.
        int rowWidth = getWidth() - SCROLLBAR_WIDTH - SCROLLBAR_MARGIN;

        for (int i = 0; i < results.size(); i++) {
            WikiSearchResult result = results.get(i);
            SearchResultRow row = new SearchResultRow(
                    getX(),
                    getY() + i * (ROW_HEIGHT + ROW_GAP),
                    rowWidth,
                    ROW_HEIGHT,
                    result,
                    () -> {
                    }
            );
            rows.add(row);
        }
        clampScroll();
        clampTargetScroll();
        // Restarting the clock keeps the next frame's easing step from counting the time that
        // passed before the new results were set.
        lastRenderTime = System.nanoTime();
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Easing runs before layout so the rows and the thumb drawn in this frame use the same
        // offset.
        updateSmoothScroll();
        int x = getX();
        int y = getY();
        int rowWidth = getWidth() - SCROLLBAR_WIDTH - SCROLLBAR_MARGIN;
        // The clip leaves out the scrollbar column, so partly visible rows are cut at the list
        // edge and never cover the scrollbar.
        graphics.enableScissor(x, y, x + rowWidth, y + getHeight());
        int renderScroll = (int) Math.round(scrollOffset);
        for (int i = 0; i < rows.size(); i++) {
            SearchResultRow row = rows.get(i);
            int rowY = getY() + i * (ROW_HEIGHT + ROW_GAP) - renderScroll;
            // A row is skipped only when it lies wholly above or below the view; a row that
            // straddles an edge is drawn and cut by the scissor.
            if (rowY + ROW_HEIGHT < getY() || rowY > getY() + getHeight()) {
                continue;
            }
                // Visible rows are drawn through a copy placed at the scrolled position
                SearchResultRow renderRow = new SearchResultRow(
                        x,
                        rowY,
                        rowWidth,
                        ROW_HEIGHT,
                        row.getResult(),
                        row.getOnPress()
                );

                renderRow.render(graphics, mouseX, mouseY, partialTick);
        }
        graphics.disableScissor();
        renderScrollbar(graphics, mouseX, mouseY);
    }

    private void renderScrollbar(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int trackX = getTrackX();
        int trackY = getTrackY();
        int trackHeight = getTrackHeight();

        drawRect(graphics, trackX, trackY, trackX + SCROLLBAR_WIDTH, trackY + trackHeight, SCROLLBAR_TRACK);

        // When the content is no taller than the list there is nothing to scroll, so only the
        // empty track is drawn.
        if (getContentHeight() <= getHeight()) {
            return;
        }

        int thumbY = getThumbY();
        int thumbHeight = getThumbHeight();
        boolean hovered = isMouseOverScrollbar(mouseX, mouseY) || draggingScrollbar;

        drawRect(graphics, trackX, thumbY, trackX + SCROLLBAR_WIDTH, thumbY + thumbHeight, hovered ? SCROLLBAR_THUMB_HOVER : SCROLLBAR_THUMB);
    }

    // ===== SCROLL HELPERS =====
    private int getMaxScroll() {
        // Three rows give content of 3 * 42 - 8 = 118 pixels, which allows 18 pixels of scroll in
        // a list 100 pixels tall.
        return Math.max(0, getContentHeight() - getHeight());
    }

    private void clampTargetScroll() {
        int maxScroll = getMaxScroll();
        if (targetScrollOffset < 0) {
            targetScrollOffset = 0;
        }
        if (targetScrollOffset > maxScroll) {
            targetScrollOffset = maxScroll;
        }
    }

    private int getTrackX() {
        return getX() + getWidth() - SCROLLBAR_WIDTH;
    }

    private int getTrackY() {
        return getY();
    }

    private int getTrackHeight() {
        return getHeight();
    }

    private int getThumbHeight() {
        int contentHeight = getContentHeight();
        int track = getTrackHeight();
        if (contentHeight <= 0) {
            return track;
        }
        // The thumb takes the visible fraction of the track, with a minimum of 20 pixels: 100 *
        // (100 / 118) gives 84.
        return Math.max(20, (int) (track * ((float) getHeight() / (float) contentHeight )));
    }

    private int getThumbY() {
        int maxScroll = getMaxScroll();
        int trackY = getTrackY();
        int trackH = getTrackHeight();
        int thumbH = getThumbHeight();

        if (maxScroll <= 0) {
            return trackY;
        }

        // Maps the offset onto the thumb's free travel. At offset 9 of 18, with a track of 100 and
        // a thumb of 84, the thumb sits 8 pixels down.
        return trackY + (int) ((scrollOffset / (double) maxScroll) * (trackH - thumbH));
    }

    private boolean isMouseOverScrollbar(double mouseX, double mouseY) {
        int trackX = getTrackX();
        int trackY = getTrackY();
        int thumbY = getThumbY();
        int thumbHeight = getThumbHeight();

        return mouseX >= trackX &&
                mouseX < trackX + SCROLLBAR_WIDTH &&
                mouseY >= thumbY &&
                mouseY < thumbY + thumbHeight;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!isMouseOver(mouseX, mouseY)) {
            return false;
        }

        // A positive scrollY (wheel up) lowers the target, and one notch moves 14 pixels.
        // Returning true consumes the event when the pointer is inside the list.
        targetScrollOffset -= scrollY * SCROLL_STEP;
        clampTargetScroll();

        return true;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!isMouseOver(event.x(), event.y())) {
            return false;
        }

        // A press on the thumb starts a drag and is not passed to any row.
        if (isMouseOverScrollbar(event.x(), event.y())) {
            draggingScrollbar = true;
            scrollbarDragOffsetY = (int) event.y() - getThumbY();
            return true;
        }

        int rowWidth = getWidth() - SCROLLBAR_WIDTH - SCROLLBAR_MARGIN;
        int renderScroll = (int) Math.round(scrollOffset);

        // Every visible row copy gets the click with no early exit, and each one that reports it
        // triggers onResultSelected.
        for (int i = 0; i < rows.size(); i++) {
            SearchResultRow row = rows.get(i);
            int rowY = getY() + i * (ROW_HEIGHT + ROW_GAP) - renderScroll;

            if (rowY + ROW_HEIGHT < getY() || rowY > getY() + getHeight()) {
                continue;
            }

            SearchResultRow interactionRow = new SearchResultRow(
                    getX(),
                    rowY,
                    rowWidth,
                    ROW_HEIGHT,
                    row.getResult(),
                    row.getOnPress()
            );

            if (interactionRow.mouseClicked(event, doubleClick)) {
                onResultSelected.accept(interactionRow.getResult());
            }
        }

        // Any press inside the bounds is consumed, even when no row handled it.
        return true;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (!draggingScrollbar) {
            return false;
        }

        int trackY = getTrackY();
        int trackH = getTrackHeight();
        int thumbH = getThumbHeight();
        int maxThumbTravel = trackH - thumbH;
        int maxScroll = getMaxScroll();

        // When the thumb fills the track or nothing can scroll, the drag holds the list at the
        // top.
        if (maxThumbTravel <= 0 || maxScroll <= 0) {
            targetScrollOffset = 0;
            scrollOffset = 0;
            return true;
        }

        // The thumb top follows the pointer minus the grip offset, clamped to the track. With a
        // track at 0, travel 16, grip 42 and pointer Y 50, the top is 8, the fraction is 0.5 and
        // the offset is 9 of 18.
        int newThumbY = Math.max(trackY, Math.min(trackY + maxThumbTravel, (int) event.y() - scrollbarDragOffsetY));
        double percent = (newThumbY - trackY) / (double) maxThumbTravel;

        targetScrollOffset = percent * maxScroll;
        // Both offsets are set so the list follows the drag at once, without easing.
        scrollOffset = targetScrollOffset;
        return true;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Returns true only when it ended a scrollbar drag, which leaves other releases for other
        // elements.
        if (draggingScrollbar) {
            draggingScrollbar = false;
            return true;
        }

        return false;
    }

    @Override
    public @NonNull Bounds getBounds() {
        return bounds;
    }

    private int getContentHeight() {
        if (rows.isEmpty()) {
            return 0;
        }
        // The last row has no gap below it, so one ROW_GAP is subtracted.
        return (rows.size() * (ROW_HEIGHT + ROW_GAP)) - ROW_GAP;
    }

    /**
     * Applies the same bounds as clampTargetScroll, but to the drawn offset.
     */
    private void clampScroll() {
        int maxScroll = Math.max(0, getContentHeight() - getHeight());

        if (scrollOffset < 0) {
            scrollOffset = 0;
        }

        if (scrollOffset > maxScroll) {
            scrollOffset = maxScroll;
        }
    }

    private void updateSmoothScroll() {
        long now = System.nanoTime();
        double deltaSeconds = (now - lastRenderTime) / 1_000_000_000.0;
        lastRenderTime = now;

        double smoothing = 18.0;

        // The easing does not depend on frame rate. A 16 ms frame gives t = 1 - e^(-0.288), about
        // 0.25, so a quarter of the remaining distance is covered. Frame time is capped at 50 ms,
        // so after a stall t is at most about 0.59 and the list does not snap.
        double t = 1.0 - Math.exp(-smoothing * Math.min(deltaSeconds, 0.05));
        scrollOffset += (targetScrollOffset - scrollOffset) * t;

        // Snaps once within 0.01 pixels so the offset stops creeping toward the target.
        if (Math.abs(targetScrollOffset - scrollOffset) < 0.01) {
            scrollOffset = targetScrollOffset;
        }
    }
}
