package app.model

/**
 * A row of the SearchedQuery table: one search term of the history.
 */
data class SearchedQuery(val query: String)
