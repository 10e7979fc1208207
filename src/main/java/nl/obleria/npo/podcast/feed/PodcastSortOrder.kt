/*
 * Sort choices for a podcast list. Each one exposes a string resource as its label and its
 * constant name as its text.
 */
package nl.obleria.npo.podcast.feed

import androidx.annotation.StringRes
import nl.obleria.npo.luister.R
import nl.obleria.npo.widget.ResourceItem

enum class PodcastSortOrder(@StringRes private val label: Int) : ResourceItem {
    POPULAR(R.string.podcast_list_sort_popular),
    OLDEST(R.string.oldest),
    NEWEST(R.string.newest);

    override val resource get() = label

    override fun toString() = name
}
