/*
 * Fills one home row with a mixed list of Podcast and Episode items that share a single view type.
 * onBindViewHolder picks the shown fields and the click callback by the item's runtime type.
 * ListAdapter diffs each submitted list with DiffCallback.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemHomeBinding
import extensions.loadImage
import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.Podcast

/**
 * Spotlighted podcasts and episodes in one row; a tap hands the position and the item to the
 * callback of its kind.
 */
class SpotlightAdapter(
    private val onPodcastClick: (Int, Podcast) -> Unit,
    private val onEpisodeClick: (Int, Episode) -> Unit,
) : ListAdapter<Any, SpotlightAdapter.ViewHolder>(DiffCallback()) {

    class ViewHolder(val binding: ItemHomeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        when (val item = getItem(position)) {
            is Podcast -> {
                binding.name.text = item.name
                // A podcast shows its thumbnail when it has one and falls back to the full image
                // URL otherwise.
                binding.image.loadImage(item.thumbURL ?: item.imageURL)
                // The click reports the position the row had when it was bound.
                binding.root.setOnClickListener { onPodcastClick(position, item) }
            }
            is Episode -> {
                binding.name.text = item.title
                binding.image.loadImage(item.imageUrl)
                binding.root.setOnClickListener { onEpisodeClick(position, item) }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Identity and content are both plain equality, so an item whose fields change counts as a
         * different item. The diff then removes the old row and inserts a new one rather than
         * rebinding it.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
