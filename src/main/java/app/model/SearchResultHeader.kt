/*
 * A SearchItem carrying only an optional title, unlike the fuller SearchResult.
 */
package app.model

data class SearchResultHeader(val title: String?) : SearchItem
