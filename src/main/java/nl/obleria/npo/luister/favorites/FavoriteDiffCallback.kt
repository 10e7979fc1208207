package nl.obleria.npo.luister.favorites

import androidx.recyclerview.widget.DiffUtil
import items.FavoriteItem

/**
 * Entries are pairs whose second element must be a FavoriteItem; otherwise diffing throws
 * ClassCastException.
 */
private class FavoriteDiffCallback :
    DiffUtil.ItemCallback<Pair<*, *>>() {

    override fun areItemsTheSame(oldItem: Pair<*, *>, newItem: Pair<*, *>): Boolean {
        // Two entries are the same item when their favorites share the same content key
        return (oldItem.second as FavoriteItem).contentKey == (newItem.second as FavoriteItem).contentKey
    }

    override fun areContentsTheSame(oldItem: Pair<*, *>, newItem: Pair<*, *>): Boolean {
        // Contents are the same when the whole pairs are equal
        return oldItem == newItem
    }
}
