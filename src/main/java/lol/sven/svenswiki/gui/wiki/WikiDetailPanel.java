/*
 * Draws a WikiDetailContent inside a bordered, padded panel: an optional title and subtitle, then
 * each section's heading with its label and value lines, where values are word-wrapped and
 * indented. Scrolling works as in the results list: the wheel moves targetScrollOffset, each
 * render eases scrollOffset toward it, and a thumb drag, started in mouseClicked and ended in
 * mouseReleased, sets both. The total height is not stored. estimateContentHeight replays the
 * render layout on each call, and the scroll limit, thumb size and thumb visibility all come from
 * it, so render and the estimate must advance y by the same amounts.
 */
package lol.sven.svenswiki.gui.wiki;

import java.util.List;

import lol.sven.svenswiki.gui.Bounds;
import lol.sven.svenswiki.gui.UIElement;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

import org.jspecify.annotations.NonNull;

public class WikiDetailPanel extends UIElement {
    private final Bounds bounds;

    /**
     * Starts empty so render can read the title, subtitle and sections before any content is set.
     */
    private WikiDetailContent content = new WikiDetailContent();

    private double scrollOffset = 0;

    private boolean draggingScrollbar = false;
    private int scrollbarDragOffsetY = 0;

    private long lastRenderTime = System.nanoTime();

    private static final int BACKGROUND_COLOR = 0xCC111111;
    private static final int BORDER_COLOR = 0xFF666666;

    private static final int TITLE_COLOR = 0xFFFFFFFF;
    private static final int SUBTITLE_COLOR = 0xFFAAAAAA;
    private static final int SECTION_COLOR = 0xFFE5E5E5;
    private static final int LABEL_COLOR = 0xFFBDBDBD;
    private static final int VALUE_COLOR = 0xFFFFFFFF;

    private static final int PADDING = 12;
    private static final int SECTION_SPACING = 12;
    private static final int LINE_SPACING = 3;

    private static final int SCROLLBAR_WIDTH = 6;
    private static final int SCROLL_STEP = 18;
    private static final double SCROLL_SMOOTHING_SPEED = 18.0;

    private static final int SCROLLBAR_TRACK = 0x50000000;
    private static final int SCROLLBAR_THUMB = 0xFF666666;
    private static final int SCROLLBAR_THUMB_HOVER = 0xFF8A8A8A;

    private double targetScrollOffset = 0;


    public WikiDetailPanel(int x, int y, int width, int height) {
        this.bounds = new Bounds(x, y, width, height);
    }

    /**
     * A null argument becomes empty content, and the scroll, drag and clock state are reset so new
     * content opens at its top.
     */
    public void setContent(WikiDetailContent content) {
        this.content = content != null ? content : new WikiDetailContent();
        scrollOffset = 0;
        targetScrollOffset = 0;

        draggingScrollbar = false;
        scrollbarDragOffsetY = 0;
        lastRenderTime = System.nanoTime();
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Refreshes the inherited hover flag from the current pointer on every frame.
        hovered = isMouseOver(mouseX, mouseY);

        updateSmoothScroll();

        drawRect(graphics, getX(), getY(), getLimitX(), getLimitY(), BACKGROUND_COLOR);
        drawBorder(graphics, getX(), getY(), getLimitX(), getLimitY(), BORDER_COLOR);

        int contentX = getX() + PADDING;
        int contentY = getY() + PADDING;
        // Leaves padding on both sides plus the scrollbar and a 6-pixel gap, so a panel 200 wide
        // gives 200 - 24 - 6 - 6 = 164.
        int contentWidth = getWidth() - PADDING * 2 - SCROLLBAR_WIDTH - 6;

        // The clip covers only the padded area, so text scrolled into the top or bottom padding is
        // hidden.
        graphics.enableScissor(contentX, contentY, contentX + contentWidth, contentY + getHeight() - PADDING * 2);

        // Layout starts at the padded top, shifted up by the rounded offset. Every advance below
        // has a matching step in estimateContentHeight.
        int y = contentY - (int) Math.round(scrollOffset);

        if (!content.getTitle().isBlank()) {
            graphics.text(font, content.getTitle(), contentX, y, TITLE_COLOR, true);
            y += font.lineHeight + 4;
        }

        if (!content.getSubtitle().isBlank()) {
            graphics.text(font, content.getSubtitle(), contentX, y, SUBTITLE_COLOR, false);
            y += font.lineHeight + 10;
        }

        for (WikiDetailContent.Section section : content.getSections()) {
            graphics.text(font, section.getTitle(), contentX, y, SECTION_COLOR, true);
            y += font.lineHeight + 6;

            for (WikiDetailContent.Line line : section.getLines()) {
                String label = line.label();
                String value = line.value();

                // A null label or value is skipped and takes no space, but the line still adds
                // LINE_SPACING afterwards.
                if (label != null) {
                    graphics.text(font, label, contentX, y, LABEL_COLOR, false);
                    y += font.lineHeight + 1;
                }

                if (value != null) {
                    // Values wrap 8 pixels narrower than the content and are drawn 8 pixels in, so
                    // wrapped text ends at the clip edge.
                    List<FormattedCharSequence> wrapped = font.split(FormattedText.of(value), contentWidth - 8);

                    for (FormattedCharSequence sequence : wrapped) {
                        graphics.text(font, sequence, contentX + 8, y, VALUE_COLOR, false);
                        y += font.lineHeight + 1;
                    }
                }

                y += LINE_SPACING;
            }

            y += SECTION_SPACING;
        }

        graphics.disableScissor();
        renderScrollbar(graphics, mouseX, mouseY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!isMouseOver(mouseX, mouseY)) {
            return false;
        }

        targetScrollOffset -= scrollY * SCROLL_STEP;
        clampTargetScroll();

        return true;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Any press inside the panel is consumed, but only a press on the thumb starts a drag.
        if (!isMouseOver(event.x(), event.y())) {
            return false;
        }

        if (isMouseOverScrollbar(event.x(), event.y())) {
            draggingScrollbar = true;
            // Records the same grip offset as the results list, so the thumb does not jump to put
            // its top under the pointer.
            scrollbarDragOffsetY = (int) event.y() - getThumbY();
            return true;
        }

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

        // If nothing can scroll or the thumb fills the track, the drag pins the panel to the top.
        if (maxThumbTravel <= 0 || maxScroll <= 0) {
            scrollOffset = 0;
            targetScrollOffset = 0;
            return true;
        }

        // Clamps the thumb top to its travel and turns its position into a fraction of the maximum
        // offset. Setting both offsets skips easing while dragging.
        int newThumbY = Math.max(trackY, Math.min(trackY + maxThumbTravel, (int) event.y() - scrollbarDragOffsetY));
        double percent = (newThumbY - trackY) / (double) maxThumbTravel;

        targetScrollOffset = percent * maxScroll;
        scrollOffset = targetScrollOffset;
        return true;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (draggingScrollbar) {
            draggingScrollbar = false;
            return true;
        }

        return false;
    }

    private void updateSmoothScroll() {
        long now = System.nanoTime();
        double deltaSeconds = (now - lastRenderTime) / 1_000_000_000.0;
        lastRenderTime = now;

        // Caps the frame time at 50 ms, so one frame covers at most about 59 percent of the
        // remaining distance. At speed 18, a 16 ms frame covers about a quarter.
        double t = 1.0 - Math.exp(-SCROLL_SMOOTHING_SPEED * Math.min(deltaSeconds, 0.05));
        scrollOffset += (targetScrollOffset - scrollOffset) * t;

        // Snaps when within 0.01 pixels so the easing finishes.
        if (Math.abs(targetScrollOffset - scrollOffset) < 0.01) {
            scrollOffset = targetScrollOffset;
        }
    }

    /**
     * Repeats render's y steps, starting from the top padding and adding the bottom padding. With
     * a line height of 9, a title plus one section holding one label and a one-line value gives 12
     * + 13 + 15 + 10 + 10 + 3 + 12 + 12 = 87. Values are split again on each call, so the result
     * follows the current width and content.
     */
    private int estimateContentHeight() {
        int contentWidth = getWidth() - PADDING * 2 - SCROLLBAR_WIDTH - 6;
        int y = PADDING;

        if (!content.getTitle().isBlank()) {
            y += font.lineHeight + 4;
        }

        if (!content.getSubtitle().isBlank()) {
            y += font.lineHeight + 10;
        }

        for (WikiDetailContent.Section section : content.getSections()) {
            y += font.lineHeight + 6;

            for (WikiDetailContent.Line line : section.getLines()) {
                if (line.label() != null) {
                    y += font.lineHeight + 1;
                }
                int wrappedLines = line.value() == null ? 0 : font.split(FormattedText.of(line.value()), contentWidth - 8).size();
                y += wrappedLines * (font.lineHeight + 1);
                y += LINE_SPACING;
            }

            y += SECTION_SPACING;
        }

        return y + PADDING;
    }

    private int getMaxScroll() {
        // Compares the estimate with the full panel height, which includes both paddings that the
        // estimate also counts.
        return Math.max(0, estimateContentHeight() - getHeight());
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
        // PADDING / 6 is integer division and gives 2, so the track starts 16 pixels left of the
        // right edge, inside the right padding.
        return getLimitX() - PADDING + PADDING / 6 - SCROLLBAR_WIDTH;
    }

    private int getTrackY() {
        return getY() + PADDING;
    }

    /**
     * The track spans the padded height, which is 24 pixels shorter than the panel.
     */
    private int getTrackHeight() {
        return getHeight() - PADDING * 2;
    }

    private int getThumbHeight() {
        int contentHeight = estimateContentHeight();
        int track = getTrackHeight();
        if (contentHeight <= 0) {
            return track;
        }
        // The thumb length is the panel's share of the content height, scaled to the track, with a
        // minimum of 20 pixels. A 100-tall panel has a 76-pixel track, so 200 pixels of content
        // gives 76 * 0.5 = 38.
        return Math.max(20, (int) (track * ((float) getHeight() / (float) contentHeight)));
    }

    private int getThumbY() {
        int maxScroll = getMaxScroll();
        int trackY = getTrackY();
        int trackH = getTrackHeight();
        int thumbH = getThumbHeight();

        if (maxScroll <= 0) {
            return trackY;
        }

        // The offset's fraction of the maximum places the thumb along the track length minus the
        // thumb length.
        return trackY + (int) ((scrollOffset / (double) maxScroll) * (trackH - thumbH));
    }

    private boolean isMouseOverScrollbar(double mouseX, double mouseY) {
        int trackX = getTrackX();
        int thumbY = getThumbY();
        int thumbHeight = getThumbHeight();

        // Only the thumb counts, so a press on the empty part of the track does not start a drag.
        return mouseX >= trackX &&
                mouseX < trackX + SCROLLBAR_WIDTH &&
                mouseY >= thumbY &&
                mouseY < thumbY + thumbHeight;
    }

    private void renderScrollbar(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int trackX = getTrackX();
        int trackY = getTrackY();
        int trackH = getTrackHeight();

        drawRect(graphics, trackX, trackY, trackX + SCROLLBAR_WIDTH, trackY + trackH, SCROLLBAR_TRACK);

        // When the content does not overflow, only the track is drawn and no thumb appears.
        if (estimateContentHeight() <= getHeight()) {
            return;
        }

        int thumbY = getThumbY();
        int thumbH = getThumbHeight();
        boolean hovered = isMouseOverScrollbar(mouseX, mouseY) || draggingScrollbar;

        drawRect(graphics, trackX, thumbY, trackX + SCROLLBAR_WIDTH, thumbY + thumbH, hovered ? SCROLLBAR_THUMB_HOVER : SCROLLBAR_THUMB);
    }

    @Override
    public @NonNull Bounds getBounds() {
        return bounds;
    }
}
