/*
 * Sort options for podcast lists, each exposing a string resource through ResourceItem; toString
 * gives the lowercase constant name, for example UPDATED becomes "updated".
 */
package nl.obleria.npo.data.model

import androidx.annotation.StringRes
import java.util.Locale

import nl.obleria.npo.luister.R
import nl.obleria.npo.widget.ResourceItem

enum class PodcastSortOrder (
        @StringRes private val label: Int
) : ResourceItem {
    POPULAR(R.string.podcast_list_sort_popular),
    ALPHABET(R.string.podcast_list_sort_alphabet),
    UPDATED(R.string.podcast_list_sort_updated);

    override val resource: Int
        get() = label

    override fun toString(): String {
        // Locale.ROOT keeps the result independent of the device language.
        return name.lowercase(Locale.ROOT)
    }

}
