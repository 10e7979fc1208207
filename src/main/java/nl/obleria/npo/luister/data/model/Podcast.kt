/*
 * Serializable podcast record that also acts as a favorite item. It carries identifiers, images,
 * text, publish time, broadcasters, subcategories and sort order.
 */
package nl.obleria.npo.luister.data.model

import java.io.Serializable
import java.time.LocalDateTime

import app.favorites.FavoriteItem
import nl.obleria.npo.luister.util.sort.SortOption

/**
 * Every field is nullable with a null default, so partly filled instances can be built.
 * publishedAt is a LocalDateTime, so it carries no time zone.
 */
data class Podcast(
    val id: String? = null,
    val mid: String? = null,
    val name: String? = null,
    val slug: String? = null,
    val urn: String? = null,
    val thumbURL: String? = null,
    val imageURL: String? = null,
    val description: String? = null,
    val author: String? = null,
    val publishedAt: LocalDateTime? = null,
    val coreBroadcasters: List<Broadcaster>? = null,
    val subcategories: List<PodcastSubcategory>? = null,
    val orderType: SortOption? = null
) : Serializable, FavoriteItem {
    companion object
}
