/*
 * Tells a RecyclerView diff which offline items are the same download and whether their rows need
 * rebinding. Identity rests on the identifier alone, and content rests on full equality.
 */
package nl.obleria.npo.luister.downloads

import androidx.recyclerview.widget.DiffUtil
import nl.obleria.npo.luister.data.model.OfflinePlayerItem

class OfflinePlayerDiffCallback : DiffUtil.ItemCallback<OfflinePlayerItem>() {
    override fun areItemsTheSame(oldItem: OfflinePlayerItem, newItem: OfflinePlayerItem) =
        idsEqual(oldItem, newItem)

    override fun areContentsTheSame(oldItem: OfflinePlayerItem, newItem: OfflinePlayerItem) =
        contentsEqual(oldItem, newItem)

    fun contentsEqual(
        oldItem: OfflinePlayerItem,
        newItem: OfflinePlayerItem
    ): Boolean {
        // Also compares detailState, so a change there counts as a content change even if equals
        // does not cover it.
        return  oldItem == newItem &&
                oldItem.detailState == newItem.detailState
    }

    fun idsEqual(
        oldItem: OfflinePlayerItem,
        newItem: OfflinePlayerItem
    ): Boolean {
        return oldItem.identifier == newItem.identifier
    }
}
