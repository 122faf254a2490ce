/*
 * Searches every registered item and entity type using free text plus inline filters. The query is
 * parsed into text and @mod, #tag and =type filters. The item and entity registries are merged
 * into one entry per id, entries that fail a filter are dropped, the rest are scored against the
 * text, and the highest-scoring ones are returned. Both registries are read again on every call.
 */
package lol.sven.svenswiki.wiki;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class WikiSearchService {

    /**
     * A limit of zero or less returns an empty list.
     */
    public static List<WikiSearchResult> search(String query, int limit) {

        SearchFilters filters = parseQuery(query);

        // Keyed by id in insertion order, so an item and an entity type registered under the same
        // id become one entry.
        Map<Identifier, MutableResult> resultsById = new LinkedHashMap<>();

        for (Item item : BuiltInRegistries.ITEM) {
            // Air is skipped so the empty item never appears as a result.
            if (item == Items.AIR) continue;
            Identifier id = BuiltInRegistries.ITEM.getKey(item);
            MutableResult mutable = resultsById.computeIfAbsent(id, key -> new MutableResult(key));
            mutable.item = item;
            // Item titles come first. The entity pass fills a title only when it is null or blank,
            // so a shared id shows the item's translated name.
            if (mutable.title == null || mutable.title.isBlank()) {
                mutable.title = Component.translatable(item.getDescriptionId()).getString();
            }
        }

        for (EntityType<?> entityType : BuiltInRegistries.ENTITY_TYPE) {
            Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(entityType);
            MutableResult mutable = resultsById.computeIfAbsent(id, key -> new MutableResult(key));
            mutable.entityType = entityType;
            if (mutable.title == null || mutable.title.isBlank()) {
                mutable.title = entityType.getDescription().getString();
            }
        }

        List<ScoredResult> scoredResults = new ArrayList<>();
        for (MutableResult mutable : resultsById.values()) {
            if (!matchesFilters(mutable, filters)) continue;

            // Falls back to the id string when no title was set.
            String title = mutable.title != null ? mutable.title : mutable.id.toString();
            int score = score(filters.textQuery(), title, mutable.id.toString());

            // A negative score means the text did not match. A blank text query scores 1, so a
            // filter-only query returns every entry that passes the filters.
            if (score >= 0) {
                scoredResults.add(
                        new ScoredResult(score, new WikiSearchResult(mutable.id, title, mutable.item, mutable.entityType))
                );
            }
        }

        // Highest score first. List.sort is stable, so equal scores keep the map's order, with
        // items before entity-only entries.
        scoredResults.sort(Comparator.comparingInt(ScoredResult::score).reversed());

        List<WikiSearchResult> results = new ArrayList<>();
        for (int i = 0; i < Math.min(limit, scoredResults.size()); i++) {
            results.add(scoredResults.get(i).result());
        }

        return results;
    }

    /**
     * Filter groups combine with AND: one matching mod filter is enough, every tag filter must
     * match, and one matching type filter is enough.
     */
    private static boolean matchesFilters(MutableResult result, SearchFilters filters) {

        if (!filters.modFilters().isEmpty()) {
            // Substring match on the lowercase namespace, so @mine matches minecraft.
            String namespace = normalize(result.id.getNamespace());
            boolean namespaceMatches = false;
            for (String modFilter : filters.modFilters()) {
                if (namespace.contains(modFilter)) {
                    namespaceMatches = true;
                    break;
                }
            }
            if (!namespaceMatches) {
                return false;
            }
        }

        if (!filters.tagFilters().isEmpty()) {
            for (String tag : filters.tagFilters()) {
                if (!matchesTagFilter(result, tag)) {
                    return false;
                }
            }
        }

        if (!filters.typeFilters().isEmpty()) {
            boolean typeMatches = false;
            for (String type : filters.typeFilters()) {
                switch (type) {
                    // Unknown type words match nothing, so if every type filter is unknown, the
                    // entry is rejected.
                    case "item", "items" -> {
                        if (result.item != null) {
                            typeMatches = true;
                        }
                    }
                    case "entity", "entities", "mob", "mobs" -> {
                        if (result.entityType != null) {
                            typeMatches = true;
                        }
                    }
                    default -> {
                    }
                }
                if (typeMatches) {
                    break;
                }
            }
            if (!typeMatches) {
                return false;
            }
        }

        return true;
    }

    /**
     * An entry passes a tag filter if either its item or its entity type carries a matching tag.
     */
    private static boolean matchesTagFilter(MutableResult result, String tagFilter) {

        if (result.item != null && itemHasTag(result.item, tagFilter)) {
            return true;
        }
        return result.entityType != null && entityHasTag(result.entityType, tagFilter);
    }

    private static boolean itemHasTag(Item item, String tagFilter) {

        // The holder's tags are turned into lowercase strings such as minecraft:logs before
        // comparison.
        return BuiltInRegistries.ITEM.wrapAsHolder(item)
                .tags()
                .map(TagKey::location)
                .map(Identifier::toString)
                .map(WikiSearchService::normalize)
                .anyMatch(tag -> tagMatches(tag, tagFilter));
    }

    private static boolean entityHasTag(EntityType<?> entityType, String tagFilter) {

        return BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(entityType)
                .tags()
                .map(TagKey::location)
                .map(Identifier::toString)
                .map(WikiSearchService::normalize)
                .anyMatch(tag -> tagMatches(tag, tagFilter));
    }

    /**
     * The filter logs matches minecraft:logs and minecraft:oak_logs. The final contains check on
     * the full tag accepts any tag whose text includes the filter.
     */
    private static boolean tagMatches(String fullTag, String filter) {

        if (fullTag.equals(filter)) {
            return true;
        }
        int colonIndex = fullTag.indexOf(':');
        String tagPath = colonIndex >= 0 ? fullTag.substring(colonIndex + 1) : fullTag;
        return tagPath.equals(filter)
                || fullTag.contains(filter)
                || tagPath.contains(filter);
    }

    /**
     * Id matches rank above title matches at each level: exact 1000/950, prefix 800/700, substring
     * 500/400. The query arrives already normalized. For example, the query stone gives
     * minecraft:stone 950 (title equal) and cobblestone 500 (its id only contains stone, because
     * the namespace comes first).
     */
    private static int score(String query, String title, String id) {

        if (query.isBlank()) return 1;

        String normalizedTitle = normalize(title);
        String normalizedId = normalize(id);

        if (normalizedId.equals(query)) return 1000;
        if (normalizedTitle.equals(query)) return 950;
        if (normalizedId.startsWith(query)) return 800;
        if (normalizedTitle.startsWith(query)) return 700;
        if (normalizedId.contains(query)) return 500;
        if (normalizedTitle.contains(query)) return 400;

        return -1;
    }

    private static SearchFilters parseQuery(String query) {

        String normalized = normalize(query);
        Set<String> modFilters = new LinkedHashSet<>();
        Set<String> tagFilters = new LinkedHashSet<>();
        Set<String> typeFilters = new LinkedHashSet<>();
        List<String> textParts = new ArrayList<>();

        for (String part : normalized.split("\\s+")) {
            // An empty query splits into one empty token, which is skipped here.
            if (part.isBlank()) continue;
            if (part.startsWith("@") && part.length() > 1) {
                modFilters.add(part.substring(1));
                continue;
            }
            if (part.startsWith("#") && part.length() > 1) {
                tagFilters.add(part.substring(1));
                continue;
            }
            if (part.startsWith("=") && part.length() > 1) {
                typeFilters.add(part.substring(1));
                continue;
            }
            textParts.add(part);
        }

        // Text tokens are rejoined with single spaces, so several words are matched as one phrase.
        String textQuery = String.join(" ", textParts).trim();
        return new SearchFilters(textQuery, modFilters, tagFilters, typeFilters);
    }

    private static String normalize(String value) {

        // Locale.ROOT keeps lowercasing the same whatever the user's locale.
        return value.toLowerCase(Locale.ROOT).trim();
    }
}
