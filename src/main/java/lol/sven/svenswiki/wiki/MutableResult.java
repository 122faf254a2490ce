/*
 * Collects one registry id's title, item and entity type while the search merges both registries.
 * Only the id is fixed at construction.
 */
package lol.sven.svenswiki.wiki;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

class MutableResult {

    final Identifier id;
    String title;
    Item item;
    EntityType<?> entityType;

    MutableResult(Identifier id) {
        this.id = id;
    }
}
