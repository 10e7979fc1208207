/*
 * Shows podcast episodes as home cards in a RecyclerView and diffs each submitted list against the
 * previous one. The adapter passes its constructor dependencies through to every view holder it
 * creates. On each bind, a holder wraps its episode, the player, the tracking service and the
 * preference service in a fresh item provider and hands it to the data-bound layout. Clicks go
 * straight back to the caller through the episode callback.
 */
package nl.obleria.npo.luister.home.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.data.model.PodcastEpisode
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.HomeCardBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.home.PodcastEpisodeItemProvider
import nl.obleria.npo.player.playback.CastEnabledPlayer

class EpisodeAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onDemandNpoPlayerViewModel: CastEnabledPlayer,
    private val analyticsService: TrackingManager,
    private val preferenceService: PreferenceService,
    private val episodeClicked: (podcastEpisode: PodcastEpisode) -> Unit
) : ListAdapter<PodcastEpisode, EpisodeAdapter.EpisodeViewHolder>(EpisodeDiffCallback()) {

    companion object {
        /**
         * Two episodes count as the same row when their feed ids match, so the diff treats two
         * episodes from one feed as one item. Content changes are then detected with equals.
         */
        class EpisodeDiffCallback : DiffUtil.ItemCallback<PodcastEpisode>() {
            override fun areItemsTheSame(oldItem: PodcastEpisode, newItem: PodcastEpisode): Boolean {
                return oldItem.feed.id == newItem.feed.id
            }

            override fun areContentsTheSame(oldItem: PodcastEpisode, newItem: PodcastEpisode): Boolean {
                return oldItem == newItem
            }

        }
    }

    /**
     * Returns the feed id, converted to Long, as the row id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).feed.id.toLong()
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<HomeCardBinding>(inflater, R.layout.item_luister_podcast_episode_alternate_size, parent, false)

        return EpisodeViewHolder(
            binding,
            lifecycleOwner,
            onDemandNpoPlayerViewModel,
            analyticsService,
            preferenceService,
            episodeClicked
        )
    }

    class EpisodeViewHolder(
        private val binding: HomeCardBinding,
        private val lifecycleOwner: LifecycleOwner,
        private val onDemandNpoPlayerViewModel: CastEnabledPlayer,
        private val analyticsService: TrackingManager,
        private val preferenceService: PreferenceService,
        private val episodeClicked: (podcastEpisode: PodcastEpisode) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs for every recycled holder, so the provider and the click listener are rebuilt each
         * time to point at the new episode instead of the one shown before.
         */
        fun bind(podcastEpisode: PodcastEpisode) {
            binding.context = binding.root.context
            binding.viewModel = PodcastEpisodeItemProvider(
                podcastEpisode,
                onDemandNpoPlayerViewModel,
                analyticsService,
                preferenceService
            )
            binding.root.setOnClickListener {
                episodeClicked.invoke(podcastEpisode)
            }
            // The lifecycle owner lets observable values in the layout keep updating.
            // executePendingBindings then applies everything at once, so a recycled card does not
            // briefly show the old episode.
            binding.lifecycleOwner = lifecycleOwner
            binding.executePendingBindings()
        }
    }
}
