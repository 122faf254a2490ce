/*
 * Draws one clickable search result as a bordered row, with a 16-pixel icon on the left, the
 * result's title, and its identifier in grey beneath. The icon is the result's item, its entity,
 * or both shown in turn, switching every second. One entity instance is kept between frames and
 * rebuilt only when the result's entity type differs from the cached one, so drawing an entity
 * icon does not create a new entity every frame. A click inside the row focuses it, plays the
 * click sound and runs the optional onPress callback.
 */
package lol.sven.svenswiki.gui.wiki;

import lol.sven.svenswiki.gui.Bounds;
import lol.sven.svenswiki.gui.UIElement;
import lol.sven.svenswiki.wiki.WikiSearchResult;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.jspecify.annotations.NonNull;

public class SearchResultRow extends UIElement {

    private final Bounds bounds;
    private final Runnable onPress;
    private final WikiSearchResult result;
    /**
     * Created lazily in renderEntityIcon and reused across frames while its type matches the
     * result's entity type.
     */
    private Entity cachedEntity;

    // Colors
    private static final int BACKGROUND_COLOR = 0x80000000;
    private static final int BACKGROUND_HOVERED = 0xFF1A1A1A;
    private static final int BORDER_COLOR = 0xFF666666;
    private static final int TITLE_COLOR = 0xFFFFFFFF;
    private static final int ID_COLOR = 0xFFAAAAAA;

    // Layout
    private static final int PADDING = 6;
    private static final int ICON_SIZE = 16;
    private static final int ICON_TEXT_GAP = 6;

    // Icon colors
    private static final int ICON_BG = 0xFF2B2B2B;
    private static final int ICON_BORDER = BORDER_COLOR;

    enum RowType { ITEM, ENTITY }

    public SearchResultRow(int x, int y, int width, int height, WikiSearchResult result, Runnable onPress) {
        this.bounds = new Bounds(x, y, width, height);
        this.result = result;
        this.onPress = onPress;
    }

    @Override
    public @NonNull Bounds getBounds() {
        return bounds;
    }

    @Override
    public void render(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        hovered = isMouseOver(mouseX, mouseY);
        int bgColor = hovered ? BACKGROUND_HOVERED : BACKGROUND_COLOR;

        // Draw background
        drawRect(extractor, getX(), getY(), getLimitX(), getLimitY(), bgColor);
        drawBorder(extractor, getX(), getY(), getLimitX(), getLimitY(), BORDER_COLOR);

        // Icon placement (vertical center)
        int iconX = getX() + PADDING;
        int textY = getY() + PADDING;

        // Render icon (item or entity)
        renderIcon(extractor, iconX, getY() + (getHeight() - ICON_SIZE) / 2);

        // Text placement
        int textX = iconX + ICON_SIZE + ICON_TEXT_GAP;
        // Example: a row at x = 0 and width 200 gives iconX 6, textX 6 + 16 + 6 = 28 and
        // maxTextWidth 200 - 6 - 28 = 166. Rows narrower than 34 pixels make this negative, which
        // the Math.max(0, ...) calls below clamp to zero.
        int maxTextWidth = getLimitX() - PADDING - textX;

        // Render title
        String displayTitle = truncateTextToFit(result.title(), Math.max(0, maxTextWidth));
        drawString(extractor, displayTitle, textX, textY, TITLE_COLOR);

        // Render identifier below title
        String displayId = truncateTextToFit(result.id().toString(), Math.max(0, maxTextWidth));
        // The identifier sits one font line plus 2 pixels below the title, which is at the top
        // padding. With a 9-pixel line, that is 6 and 17 pixels below the row's top.
        drawString(extractor, displayId, textX, textY + font.lineHeight + 2, ID_COLOR);
    }

    private void renderIcon(GuiGraphicsExtractor extractor, int x, int y) {
        // If both item and entity exist, switch between them once per second
        boolean hasItem = result.hasItem();
        boolean hasEntity = result.hasEntity();

        if (hasItem && hasEntity) {
            // Toggle with second precision
            if ((System.currentTimeMillis() / 1000) % 2 == 0) {
                renderItemIcon(extractor, x, y);
            } else {
                renderEntityIcon(extractor, x, y);
            }
            return;
        }

        if (hasItem) {
            renderItemIcon(extractor, x, y);
            return;
        }

        if (hasEntity) {
            renderEntityIcon(extractor, x, y);
        }
    }

    private void renderItemIcon(GuiGraphicsExtractor extractor, int x, int y) {
        if (result.item() == null) return;

        extractor.item(new ItemStack(result.item(), 1), x, y);
    }

    private void renderEntityIcon(GuiGraphicsExtractor extractor, int x, int y) {
        EntityType<?> type = result.entityType();
        // Entities can only be created inside a loaded level, so without one no entity icon is
        // drawn.
        if (type == null || Minecraft.getInstance().level == null) return;

        if (cachedEntity == null || cachedEntity.getType() != type) {
            cachedEntity = type.create(Minecraft.getInstance().level, EntitySpawnReason.NATURAL);
        }

        // type.create can yield null, in which case nothing is drawn this frame and creation is
        // retried next frame.
        if (cachedEntity == null) return;

        EntityRenderer<?, ?> renderer = Minecraft.getInstance()
                .getEntityRenderDispatcher()
                .getRenderer(cachedEntity);

        // Raw casts let the wildcard-typed renderer accept the cached entity and its render state.
        EntityRenderState renderState = ((EntityRenderer) renderer).createRenderState();
        ((EntityRenderer) renderer).extractRenderState(cachedEntity, renderState, 1f);

        Quaternionf quaternion = new Quaternionf()
                .rotateZ((float) Math.toRadians(180))
                .rotateY((float) Math.toRadians(205));

        // The entity is drawn in a 28-pixel box centred on the 16-pixel icon slot and shifted 2
        // pixels down, so ex = x - 6 and ey = y - 4. The scale divides 18 by the larger
        // bounding-box side; for example, a 0.6 by 1.8 entity gets 18 / 1.8 = 10. The 0.1 floor
        // caps the scale at 180 for tiny boxes.
        int size = ICON_SIZE + 12;
        float scale = Math.max(cachedEntity.getBbWidth(), cachedEntity.getBbHeight());
        int ex = x - (size - ICON_SIZE) / 2;
        int ey = y - (size - ICON_SIZE) / 2 + 2;

        extractor.entity(
                renderState,
                18f / Math.max(scale, 0.1F),
                new Vector3f(0, cachedEntity.getBbHeight() / 2f, 0),
                quaternion,
                null,
                ex,
                ey,
                ex + size,
                ey + size
        );
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        hovered = isMouseOver(event.x(), event.y());
        if (!hovered) {
            return false;
        }

        setFocused(true);
        playClickSound();

        // A null onPress is allowed; the click is still consumed and returns true.
        if (onPress != null) {
            onPress.run();
        }

        return true;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return false;
    }

    public WikiSearchResult getResult() {
        return result;
    }

    public Runnable getOnPress() {
        return onPress;
    }
}
