/*
 * Lists the podcast sort orders, each with a display string resource and an alias.
 */
package nl.obleria.npo.luister.category.detail

import nl.obleria.npo.luister.R
import nl.obleria.npo.widget.ResourceItem

enum class PodcastSortOrder(private val label: Int, private val alias: String = "sort") : ResourceItem {
    SORT(R.string.podcast_list_sort_alphabet),
    POPULAR(R.string.podcast_list_sort_popular, "popular"),
    UPDATED(R.string.podcast_list_sort_updated, "updated");

    /**
     * The alias is the value stored as the sort preference and parsed back.
     */
    override fun toString(): String {
        return alias
    }

    override val resource: Int = label
}
