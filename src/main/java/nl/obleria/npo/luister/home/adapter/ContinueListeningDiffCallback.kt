/*
 * Tells ListAdapter which ItemWithState entries are the same row (same inner id) and whether a row
 * changed (full equality). For a changed row whose inner item is still equal, it returns a string
 * payload naming the kind of change, which ContinueListeningAdapter uses for a partial update.
 */
package nl.obleria.npo.luister.home.adapter

import androidx.recyclerview.widget.DiffUtil
import app.model.ItemWithState

internal class ContinueListeningDiffCallback : DiffUtil.ItemCallback<ItemWithState>() {
    override fun areContentsTheSame(oldItem: ItemWithState, newItem: ItemWithState): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ItemWithState, newItem: ItemWithState): Boolean {
        return oldItem.item.item.id == newItem.item.item.id
    }

    // Partial updates: playing state changed, or only the listening position moved
    override fun getChangePayload(oldItem: ItemWithState, newItem: ItemWithState): Any? {
        // The playing state is checked first, so a change in both playing state and position
        // yields "currentItemChanged", which also refreshes progress. A null result, for example
        // when the title differs, causes a full rebind.
        return if (isSameItem(oldItem, newItem) && oldItem.isPlaying != newItem.isPlaying) {
            "currentItemChanged"
        } else if (isSameItem(oldItem,newItem) && !hasSameState(oldItem, newItem) ) {
            "positionChanged"
        } else {
            null
        }
    }

    private fun isSameItem(oldItem: ItemWithState, newItem: ItemWithState) =
        oldItem.item.item == newItem.item.item

    private fun hasSameState(oldItem: ItemWithState, newItem: ItemWithState) =
        oldItem.currentPosition == newItem.currentPosition
                && oldItem.item.savedPosition == newItem.item.savedPosition
}
