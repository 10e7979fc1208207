package nl.obleria.npo.luister.favorites

import androidx.recyclerview.widget.DiffUtil
import app.favorites.FavoriteItem
import nl.obleria.npo.luister.data.model.Podcast

/**
 * Entries pair a favourite with its selected flag.
 */
internal class FavoriteDiffCallback :
    DiffUtil.ItemCallback<Pair<FavoriteItem, Boolean>>() {

    override fun areItemsTheSame(oldItem: Pair<FavoriteItem, Boolean>, newItem: Pair<FavoriteItem, Boolean>): Boolean {
        // Two podcast entries are the same item when they share the same content key; other
        // favorites when isSameFavorite holds, as contentKey throws for them
        return if (oldItem.first is Podcast && newItem.first is Podcast) {
            oldItem.first.contentKey == newItem.first.contentKey
        } else {
            oldItem.first.isSameFavorite(newItem.first)
        }
    }

    override fun areContentsTheSame(oldItem: Pair<FavoriteItem, Boolean>, newItem: Pair<FavoriteItem, Boolean>): Boolean {
        // Contents are the same when the whole pairs are equal
        return oldItem == newItem
    }
}
