/*
 * Shows episode search results in a RecyclerView. Rows are diffed by guid, and content counts as
 * unchanged only when the episodes are equal. Tapping a row first runs the supplied
 * onClickListener, then starts playing that episode at once. Each bind builds a fresh
 * EpisodeItemViewModel and decides the bottom divider from the search view model's episodes list.
 */
package nl.obleria.npo.luister.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.data.model.PodcastEpisode
import nl.obleria.npo.data.model.toPlayerItem
import nl.obleria.npo.databinding.SearchPodcastEpisodeBinding
import nl.obleria.npo.player.playback.CastEnabledPlayer

class SearchEpisodeAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val luisterSearchViewModel: LuisterSearchViewModel,
    private val onDemandNpoPlayerViewModel: CastEnabledPlayer,
    private val onClickListener: () -> Unit
) : ListAdapter<PodcastEpisode, SearchEpisodeAdapter.EpisodeViewHolder>(PodcastEpisodeDiffCallback()) {

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = getItem(position)
        // Set on every bind so a reused holder plays the episode at its current position, not the
        // one it showed before.
        holder.itemView.setOnClickListener {
            onClickListener()
            onDemandNpoPlayerViewModel.playItemImmediately(episode.toPlayerItem())
        }
        holder.bind(episode, luisterSearchViewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val binding = SearchPodcastEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EpisodeViewHolder(binding, lifecycleOwner)
    }

    companion object {
        class PodcastEpisodeDiffCallback : DiffUtil.ItemCallback<PodcastEpisode>() {
            override fun areContentsTheSame(oldItem: PodcastEpisode, newItem: PodcastEpisode) = oldItem == newItem

            override fun areItemsTheSame(oldItem: PodcastEpisode, newItem: PodcastEpisode) = oldItem.guid == newItem.guid
        }
    }

    class EpisodeViewHolder(private val binding: SearchPodcastEpisodeBinding, private val lifecycle: LifecycleOwner) : RecyclerView.ViewHolder(binding.C()) {
        fun bind(episode: PodcastEpisode, luisterSearchViewModel: LuisterSearchViewModel) {
            // A new item view model is created on each bind; none is kept between binds.
            val vm = EpisodeItemViewModel(episode, luisterSearchViewModel)
            binding.viewModel = vm
            binding.T(lifecycle)
            // When this list is null, the divider keeps whatever visibility the reused view
            // already had.
            luisterSearchViewModel.episodes.e()?.let {
                // Hide the divider below the last of the first 25 episodes
                val lastIndex = if(it.size >= 25) {
                    24
                } else {
                    it.size - 1
                }
                // Matching is by hashCode, so with 40 episodes only the row whose episode hashes
                // like the one at index 24 loses its divider.
                binding.dividerBottom.visibility = when (it[lastIndex].hashCode()) {
                    episode.hashCode() -> View.GONE
                    else -> View.VISIBLE
                }
            }
            binding.u()
        }
    }
}
