package app.model

/**
 * A row of the search list: a result or a title row.
 */
interface SearchItem
