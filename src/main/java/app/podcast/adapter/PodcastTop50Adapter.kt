/*
 * Lists podcasts as ranked rows, with each rank taken from the adapter position. ListAdapter diffs
 * every submitted list by podcast id. Once a new list is in place, onCurrentListChanged marks
 * every row changed so all ranks are bound again.
 */
package app.podcast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PodcastTop50ItemBinding
import extensions.loadImage
import nl.obleria.npo.luister.data.model.Podcast

/**
 * Numbered podcast rows in list order; a tap hands the row position and its podcast to the caller.
 */
class PodcastTop50Adapter(
    private val onPodcastClicked: (Int, Podcast) -> Unit,
) : ListAdapter<Podcast, PodcastTop50Adapter.ViewHolder>(DiffCallback()) {

    class ViewHolder(private val binding: PodcastTop50ItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(podcast: Podcast, position: Int, onPodcastClicked: (Int, Podcast) -> Unit) {
            // Positions start at 0, so the first row shows 1.
            binding.position.text = (position + 1).toString()
            binding.name.text = podcast.name
            // Only the first subcategory's name is shown. With no subcategories the text is set to
            // null and the view stays empty.
            binding.txtSubcategory.text = podcast.subcategories?.firstOrNull()?.name
            binding.image.loadImage(podcast.thumbURL ?: podcast.imageURL)
            binding.rootLayout.setOnClickListener { onPodcastClicked(position, podcast) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(PodcastTop50ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), position, onPodcastClicked)
    }

    // A row the diff only moves is not bound again, so every row is rebound for its new rank.
    override fun onCurrentListChanged(previousList: MutableList<Podcast>, currentList: MutableList<Podcast>) {
        // For example, going from [A, B, C] to [C, A, B] the diff only moves rows, and this call
        // rebinds all three. C then shows 1, A 2 and B 3, and each click lambda gets its new
        // position. The RANK payload reaches the default payload overload, which runs the full
        // bind above. An empty list changes nothing.
        notifyItemRangeChanged(0, currentList.size, RANK)
    }

    companion object {
        private const val RANK = "rank"
    }

    class DiffCallback : DiffUtil.ItemCallback<Podcast>() {
        override fun areItemsTheSame(oldItem: Podcast, newItem: Podcast) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Podcast, newItem: Podcast) = oldItem == newItem
    }
}
