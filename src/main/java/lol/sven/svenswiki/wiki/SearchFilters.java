/*
 * Immutable bundle of a text query plus mod, tag and type filter sets.
 */
package lol.sven.svenswiki.wiki;

import java.util.Set;

record SearchFilters(
        String textQuery,
        Set<String> modFilters,
        Set<String> tagFilters,
        Set<String> typeFilters
) {
}
