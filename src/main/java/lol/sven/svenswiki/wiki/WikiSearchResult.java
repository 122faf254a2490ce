/*
 * Immutable search result holding an id, a display title, and the item and entity type registered
 * under that id. Either of those may be null, and the helpers report which ones are present.
 */
package lol.sven.svenswiki.wiki;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

import org.jspecify.annotations.Nullable;

public record WikiSearchResult(
        Identifier id,
        String title,
        @Nullable Item item,
        @Nullable EntityType<?> entityType
) {

    public boolean hasItem() {

        return this.item != null;
    }

    public boolean hasEntity() {

        return this.entityType != null;
    }

    /**
     * True only when both an item and an entity type are set, since each adds one to the count.
     */
    public boolean hasMultipleVisuals() {

        int visualCount = 0;
        if (this.item != null) {
            visualCount++;
        }

        if (this.entityType != null) {
            visualCount++;
        }

        return visualCount > 1;
    }
}
