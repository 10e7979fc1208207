/*
 * Home page item that pairs a type string with an untyped list of episodes whose elements may be
 * null.
 */
package home.items

data class NewPodcastEpisodesHomePageItem (
    val type: String,
    val episodes: List<Any?>,
) : HomePageItem()
