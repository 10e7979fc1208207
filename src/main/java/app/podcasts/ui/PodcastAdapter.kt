/*
 * Lists podcasts in a RecyclerView and lets DiffUtil match old and new items by id and compare
 * them by equality when a new list is submitted. Rows are inflated from the podcast item binding
 * and bound with the name, broadcaster names and thumbnail. A tap passes the image view, whose
 * transition name is the podcast id, together with the podcast to the caller's callback.
 */
package app.podcasts.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PodcastItemBinding
import com.google.android.material.imageview.ShapeableImageView
import extensions.loadImage
import nl.obleria.npo.luister.data.model.Podcast

class PodcastAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onItemClicked: (ShapeableImageView, Podcast) -> Unit
) :
    ListAdapter<Podcast, PodcastAdapter.PodcastViewHolder>(
        Companion.PodcastDiffCallback()
    ) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PodcastViewHolder {

        return PodcastViewHolder(
            PodcastItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            lifecycleOwner,
            onItemClicked
        )
    }

    override fun onBindViewHolder(
        holder: PodcastViewHolder,
        position: Int
    ) {
        getItem(position)?.let { holder.bind(it) }
    }

    class PodcastViewHolder(
        private val binding: PodcastItemBinding,
        private val lifecycleOwner: LifecycleOwner,
        private val onItemClicked: (ShapeableImageView, Podcast) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(podcast: Podcast) {

            binding.name.text = podcast.name
            binding.author.text =
                podcast.coreBroadcasters?.joinToString(", ") { it.name.orEmpty() }?.ifEmpty { "-" }
            binding.podcastImage.loadImage(podcast.thumbURL)
            binding.podcastImage.transitionName = podcast.id
            binding.root.setOnClickListener {
                onItemClicked(binding.podcastImage, podcast)
            }
        }
    }

    companion object {
        class PodcastDiffCallback : DiffUtil.ItemCallback<Podcast>() {

            override fun areItemsTheSame(
                oldItem: Podcast,
                newItem: Podcast
            ): Boolean {
                // Because items match by id, a podcast whose other fields change is rebound in
                // place instead of being removed and reinserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Podcast,
                newItem: Podcast
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
