/*
 * Pairs a search result with its relevance score so results can be sorted.
 */
package lol.sven.svenswiki.wiki;

record ScoredResult(int score, WikiSearchResult result) {
}
