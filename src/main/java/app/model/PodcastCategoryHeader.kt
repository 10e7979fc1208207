package app.model

/**
 * A title row above the categories or the themes in the category list.
 */
data class PodcastCategoryHeader(val title: String) : NamedItem
