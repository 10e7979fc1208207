/*
 * Diff rules for list rows that pair an offline item with its selection flag. A row keeps its
 * identity through the item's identifier, while the content check compares the whole pair.
 */
package nl.obleria.npo.luister.downloads

import androidx.recyclerview.widget.DiffUtil
import nl.obleria.npo.luister.data.model.OfflinePlayerItem

class PairDiffCallback: DiffUtil.ItemCallback<Pair<OfflinePlayerItem, Boolean>>() {
    override fun areItemsTheSame(oldItem: Pair<OfflinePlayerItem, Boolean>, newItem: Pair<OfflinePlayerItem, Boolean>): Boolean {
        return idsEqual(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: Pair<OfflinePlayerItem, Boolean>, newItem: Pair<OfflinePlayerItem, Boolean>): Boolean {
        return contentsEqual(oldItem, newItem)
    }

    fun contentsEqual(
            oldItem: Pair<OfflinePlayerItem, Boolean>,
            newItem: Pair<OfflinePlayerItem, Boolean>
    ): Boolean {
        // Pair equality covers both the item and the flag, so toggling selection rebinds the row
        // without treating it as a new one.
        return oldItem == newItem
    }

    fun idsEqual(
            oldItem: Pair<OfflinePlayerItem, Boolean>,
            newItem: Pair<OfflinePlayerItem, Boolean>
    ): Boolean {
        return oldItem.first.identifier == newItem.first.identifier
    }
}
