/*
 * Sort choices, each carrying a string resource for its label; toString gives the lowercase name.
 */
package nl.obleria.npo.podcast

import nl.obleria.npo.luister.R
import nl.obleria.npo.widget.ResourceItem

enum class SortOrder(private val label: Int) : ResourceItem {
  ADDED(R.string.podcast_list_sort_added),
  ALPHABET(R.string.podcast_list_sort_alphabet);

  override val resource = label

  override fun toString() = name.lowercase()
}
