/*
 * Shows favorites in a RecyclerView list, diffing updates with each item's own identity check and
 * binding each row's image and name. The click callback given to the adapter is passed into every
 * holder and called with that row's item.
 */
package app.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FavoriteImageBinding
import extensions.loadImage
import nl.obleria.npo.luister.data.model.Podcast

class FavoritesAdapter(
    private val onItemClicked: (FavoriteItem) -> Unit
) : ListAdapter<FavoriteItem, FavoritesAdapter.FavoriteViewHolder>(FavoriteDiffCallback()) {

    companion object {
        private class FavoriteDiffCallback : DiffUtil.ItemCallback<FavoriteItem>() {
            /**
             * Identity uses isSameFavorite, so same-kind items equal by == count as one row; two
             * items sharing a class outside the known models make this throw during diffing.
             */
            override fun areItemsTheSame(
                oldItem: FavoriteItem, newItem: FavoriteItem
            ): Boolean = oldItem.isSameFavorite(newItem)

            /**
             * contentKey throws for anything but Podcast, so only podcasts are compared by it; other
             * types compare by equality. Two podcasts with null urns compare as the same content.
             */
            override fun areContentsTheSame(
                oldItem: FavoriteItem, newItem: FavoriteItem
            ): Boolean = if (oldItem is Podcast && newItem is Podcast) {
                oldItem.contentKey == newItem.contentKey
            } else {
                oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val binding = FavoriteImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FavoriteViewHolder(binding, onItemClicked)
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    class FavoriteViewHolder(
        private val binding: FavoriteImageBinding,
        private val onItemClicked: (FavoriteItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Only podcasts supply a name and image. Any other item sets the name text to null and
         * passes a null URL to loadImage, so a reused holder keeps no stale name.
         */
        fun bind(item: FavoriteItem) {
            var name: String? = null
            var imageUrl: String? = null

            if (item is Podcast) {
                imageUrl = item.imageURL
                name = item.name
            }

            binding.image.loadImage(imageUrl)
            binding.name.text = name
            // The listener is set again on each bind so a recycled view reports the item it now
            // shows, not the one it was first bound to.
            binding.root.setOnClickListener { onItemClicked(item) }
        }
    }
}
