/*
 * Turns a search result into a WikiDetailContent made of titled sections holding label/value
 * lines: a General section from the result's identifier, then item and entity sections read from
 * the game registries. Each line goes through addLineToLastSection right after its addSection
 * call, so the order of calls decides which section a line lands in. Tag and component sections
 * are left out when empty, and their lines are sorted so the display order is stable.
 */
package lol.sven.svenswiki.wiki;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lol.sven.svenswiki.gui.wiki.WikiDetailContent;

import net.minecraft.core.component.TypedDataComponent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class WikiDetailBuilder {

    /**
     * When a result carries both an item and an entity type, both parts are added; with neither,
     * only General is built.
     */
    public static WikiDetailContent fromResult(WikiSearchResult result) {

        WikiDetailContent content = new WikiDetailContent();
        content.setTitle(result.title());
        content.setSubtitle(result.id().toString());

        content.addSection("General");
        content.addLineToLastSection("ID", result.id().toString());
        content.addLineToLastSection("Namespace", result.id().getNamespace());
        content.addLineToLastSection("Path", result.id().getPath());

        if (result.item() != null) {
            addItemInfo(content, result.item());
        }

        if (result.entityType() != null) {
            addEntityInfo(content, result.entityType());
        }

        return content;
    }

    private static void addItemInfo(WikiDetailContent content, Item item) {

        // A fresh stack of count one, so the values shown are the item's defaults rather than
        // those of any stack a player holds.
        ItemStack itemStack = new ItemStack(item);

        content.addSection("Item");
        content.addLineToLastSection("Registry ID", BuiltInRegistries.ITEM.getKey(item).toString());
        content.addLineToLastSection("Translation Key", item.getDescriptionId());
        content.addLineToLastSection("Display Name", itemStack.getItemName().getString());
        content.addLineToLastSection("Max Stack Size", String.valueOf(itemStack.getMaxStackSize()));
        content.addLineToLastSection("Rarity", String.valueOf(itemStack.getRarity()));
        content.addLineToLastSection("Uses Durability", String.valueOf(itemStack.isDamageableItem()));

        // Tag identifiers are sorted as plain strings so the order does not depend on how the
        // registry returns them.
        List<String> tagLines = BuiltInRegistries.ITEM.wrapAsHolder(item)
                .tags()
                .map(TagKey::location)
                .map(Identifier::toString)
                .sorted()
                .toList();
        if (!tagLines.isEmpty()) {
            content.addSection("Item Tags");
            for (String tagLine : tagLines) {
                // Tag lines carry a null label and show only the tag id prefixed with #.
                content.addLineToLastSection(null, "#" + tagLine);
            }
        }

        List<TypedDataComponent<?>> components = new ArrayList<>();
        // The components are copied into a list so they can be sorted by type name, giving a fixed
        // order on every build.
        itemStack.getComponents().forEach(components::add);
        components.sort(Comparator.comparing(component -> component.type().toString()));

        if (!components.isEmpty()) {
            content.addSection("Item Components");
            for (TypedDataComponent<?> component : components) {
                // Values go through String.valueOf, so each line shows whatever the value's
                // toString yields.
                content.addLineToLastSection(component.type().toString(), String.valueOf(component.value()));
            }
        }
    }

    /**
     * Follows the same pattern as addItemInfo for entity types, without a components section;
     * size, category and flags are printed as their string forms.
     */
    private static void addEntityInfo(WikiDetailContent content, EntityType<?> entityType) {

        content.addSection("Entity");
        content.addLineToLastSection("Registry ID", BuiltInRegistries.ENTITY_TYPE.getKey(entityType).toString());
        content.addLineToLastSection("Translation Key", entityType.getDescriptionId());
        content.addLineToLastSection("Display Name", entityType.getDescription().getString());
        content.addLineToLastSection("Width", String.valueOf(entityType.getWidth()));
        content.addLineToLastSection("Height", String.valueOf(entityType.getHeight()));
        content.addLineToLastSection("Category", String.valueOf(entityType.getCategory()));
        content.addLineToLastSection("Summonable", String.valueOf(entityType.canSummon()));
        content.addLineToLastSection("Saveable", String.valueOf(entityType.canSerialize()));
        content.addLineToLastSection("Fire Immune", String.valueOf(entityType.fireImmune()));

        List<String> tagLines = BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(entityType)
                .tags()
                .map(TagKey::location)
                .map(Identifier::toString)
                .sorted()
                .toList();
        if (!tagLines.isEmpty()) {
            content.addSection("Entity Tags");
            for (String tagLine : tagLines) {
                content.addLineToLastSection(null, "#" + tagLine);
            }
        }
    }
}
