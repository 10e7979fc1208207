/*
 * Snapshot of search state: query, focus, progress flag, recent queries and totals.
 */
package app.model

data class SearchingState(
    val searchQuery: String,
    val searchBarHasFocus: Boolean,
    val isSearching: Boolean,
    val recentSearchQueries: List<*>?,
    val totals: Int
)
