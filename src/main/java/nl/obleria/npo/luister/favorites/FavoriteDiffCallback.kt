package nl.obleria.npo.luister.favorites

import androidx.recyclerview.widget.DiffUtil
import app.favorites.FavoriteItem

/**
 * Entries pair a favourite with its selected flag.
 */
internal class FavoriteDiffCallback :
    DiffUtil.ItemCallback<Pair<FavoriteItem, Boolean>>() {

    override fun areItemsTheSame(oldItem: Pair<FavoriteItem, Boolean>, newItem: Pair<FavoriteItem, Boolean>): Boolean {
        // Two entries are the same item when their favorites share the same content key
        return oldItem.first.contentKey == newItem.first.contentKey
    }

    override fun areContentsTheSame(oldItem: Pair<FavoriteItem, Boolean>, newItem: Pair<FavoriteItem, Boolean>): Boolean {
        // Contents are the same when the whole pairs are equal
        return oldItem == newItem
    }
}
