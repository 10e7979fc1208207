/*
 * Describes one radio program as nullable fields: identifiers, name, airing span from until,
 * description, URL, photo, broadcasters, parent programme and presenters. Every field defaults to
 * null, so a missing value is stored as null rather than failing construction. It implements both
 * Serializable and FavoriteItem.
 */
package nl.obleria.npo.luister.data.model

import app.favorites.FavoriteItem
import java.io.Serializable
import java.time.LocalDateTime

/**
 * Every field defaults to null, so Program() is valid.
 */
data class Program(
    val id: String? = null,
    val mid: String? = null,
    val slug: String? = null,
    val name: String? = null,
    val from: LocalDateTime? = null,
    val until: LocalDateTime? = null,
    val description: String? = null,
    val url: String? = null,
    val radioPhotoAssets: RadioPhotoAssets? = null,
    val coreBroadcasters: List<Broadcaster>? = null,
    val radioProgrammes: RadioProgrammes? = null,
    val radioPresenters: List<RadioPresenter>? = null
) : Serializable, FavoriteItem {

    companion object;
}
