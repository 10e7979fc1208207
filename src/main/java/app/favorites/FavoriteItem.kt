/*
 * Gives favorite models a type-prefixed id, a content key only podcasts supply, and a same-kind
 * equality check, all chosen by runtime type checks against four known models. An implementing
 * type outside those four makes favoriteId throw.
 */
package app.favorites

import nl.obleria.npo.luister.data.model.ClassicalConcert
import nl.obleria.npo.luister.data.model.ClassicalPlaylist
import nl.obleria.npo.luister.data.model.Podcast
import nl.obleria.npo.luister.data.model.Program

interface FavoriteItem {
    /**
     * Id that is used for comparison when items are used in a collection
     */
    val favoriteId: String
        get() = if (this is Podcast) "podcast-" + id
        else if (this is Program) "program-" + id
        else if (this is ClassicalPlaylist) "playlist-" + id
        else if (this is ClassicalConcert) "concert-" + id
        else throw IllegalArgumentException("If you have added a new model that implements FavoriteItem, don't forget to add a favorite id")

    /**
     * Key representing the content to calculate if the contents of a changed item are the same
     */
    val contentKey: String
        get() = when (this) {
            is Podcast -> urn ?: ""
            else -> throw IllegalArgumentException("If you have added a new model that implements FavoriteItem, don't forget to add an urn")
        }

    /**
     * Two items of the same known model compare with ==. Mixed kinds, such as a Podcast against a
     * Program, fail every paired branch and reach the class check; their classes differ, so the
     * result is false.
     */
    fun isSameFavorite(other: FavoriteItem): Boolean {
        return if (this is Podcast && other is Podcast) {
            this == other

        } else if (this is Program && other is Program) {
            this == other

        } else if (this is ClassicalPlaylist && other is ClassicalPlaylist) {
            this == other

        } else if (this is ClassicalConcert && other is ClassicalConcert) {
            this == other

        } else if (javaClass == other.javaClass) {
            // Reached only when both items share a class outside the four known models, so a new
            // model fails loudly here instead of quietly comparing as different.
            throw IllegalArgumentException("If you have added a new model that implements FavoriteItem, don't forget to add an equality check")
        } else {
            false
        }
    }
}
