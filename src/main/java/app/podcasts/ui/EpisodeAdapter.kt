/*
 * Shows episodes in a RecyclerView list, with DiffUtil deciding which rows to insert, move or
 * rebind when a new list is submitted. Each row is inflated from its view binding and filled in
 * bind with the name, broadcaster names and image. A tap passes the image view, whose transition
 * name is set from the slug, together with the episode to the caller's callback.
 */
package app.podcasts.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EpisodeItemBinding
import com.google.android.material.imageview.ShapeableImageView
import extensions.loadImage
import nl.obleria.npo.luister.data.model.Episode

class EpisodeAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onItemClicked: (ShapeableImageView, Episode) -> Unit
) :
    ListAdapter<Episode, EpisodeAdapter.EpisodeViewHolder>(
        Companion.EpisodeDiffCallback()
    ) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EpisodeViewHolder {

        return EpisodeViewHolder(
            EpisodeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            lifecycleOwner,
            onItemClicked
        )
    }

    override fun onBindViewHolder(
        holder: EpisodeViewHolder,
        position: Int
    ) {
        getItem(position)?.let { holder.bind(it) }
    }

    class EpisodeViewHolder(
        private val binding: EpisodeItemBinding,
        private val lifecycleOwner: LifecycleOwner,
        private val onItemClicked: (ShapeableImageView, Episode) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(episode: Episode) {

            binding.nameText.text = episode.name
            binding.authorText.text =
                episode.coreBroadcasters?.joinToString(", ") { it.name.orEmpty() }?.ifEmpty { "-" }
            binding.podcastImage.loadImage(episode.imageUrl)
            // The slug is used as the transition name, and transition names need to be unique
            // among the rows shown together.
            binding.podcastImage.transitionName = episode.slug
            binding.root.setOnClickListener {
                onItemClicked(binding.podcastImage, episode)
            }
        }
    }

    companion object {
        class EpisodeDiffCallback : DiffUtil.ItemCallback<Episode>() {

            override fun areItemsTheSame(
                oldItem: Episode,
                newItem: Episode
            ): Boolean {
                // Items match by slug, so an edited episode is rebound in place.
                return oldItem.slug == newItem.slug
            }

            override fun areContentsTheSame(
                oldItem: Episode,
                newItem: Episode
            ): Boolean {
                // Relies on Episode's equals. A false result makes DiffUtil rebind the row with
                // the new item.
                return oldItem == newItem
            }
        }
    }
}
