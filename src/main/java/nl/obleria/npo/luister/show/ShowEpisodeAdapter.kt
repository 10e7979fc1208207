/*
 * Shows a list of show episodes in a RecyclerView, binding each row through data binding to a
 * ShowEpisodeItem that is built fresh on every bind. The adapter only holds the shared
 * collaborators (lifecycle owner, download and player view models, preference and tracking
 * services, bookmark identifier, online flag and click callback) and passes them unchanged to each
 * view holder it creates. The show property must be assigned before any row is bound, because
 * onBindViewHolder reads it. Diffing treats episodes with the same broadcastId as the same row and
 * redraws that row when the two are not equal.
 */
package nl.obleria.npo.luister.show

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.data.model.Show
import nl.obleria.npo.data.model.ShowEpisode
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.ShowPlayerBinding
import nl.obleria.npo.download.DownloadViewModel
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.playback.NowPlayingViewModel

class ShowEpisodeAdapter(
    private val lifecycle: LifecycleOwner,
    private val downloadStateViewModel: DownloadViewModel,
    private val playerViewModel: NowPlayingViewModel,
    private val preferenceService: PreferenceService,
    private val analyticsService: TrackingManager,
    private val bookmarkIdentifier: String,
    private val online: Boolean,
    private val onClickListener: () -> Unit
) : ListAdapter<ShowEpisode, ShowEpisodeAdapter.ShowEpisodeViewHolder>(
    ShowEpisodeDiffCallback()
) {
    /**
     * Shared by every row; assign it before submitting a list, or the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var show: Show

    override fun onBindViewHolder(holder: ShowEpisodeViewHolder, position: Int) {
        // The episode comes from the list last passed to submitList, while the show is the same
        // for every position.
        holder.bind(show, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowEpisodeViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        val binding = DataBindingUtil.inflate<ShowPlayerBinding>(
            layoutInflater,
            R.layout.luister_item_show_detail,
            parent,
            false
        )
        return ShowEpisodeViewHolder(
            binding,
            lifecycle,
            downloadStateViewModel,
            playerViewModel,
            preferenceService,
            analyticsService,
            bookmarkIdentifier,
            online,
            onClickListener
        )
    }

    companion object {
        class ShowEpisodeDiffCallback : DiffUtil.ItemCallback<ShowEpisode>() {
            /**
             * Relies on ShowEpisode equality, so any differing field causes the row to be rebound.
             */
            override fun areContentsTheSame(oldItem: ShowEpisode, newItem: ShowEpisode) =
                oldItem == newItem

            /**
             * Identity rests on broadcastId alone, so an edited episode with the same id is
             * animated as a change rather than a removal and insertion.
             */
            override fun areItemsTheSame(oldItem: ShowEpisode, newItem: ShowEpisode) =
                oldItem.broadcastId == newItem.broadcastId
        }


    }

    class ShowEpisodeViewHolder(
        val binding: ShowPlayerBinding,
        private val lifecycle: LifecycleOwner,
        private val showEpisodeDownloadViewModel: DownloadViewModel,
        private val playerViewModel: NowPlayingViewModel,
        private val preferenceService: PreferenceService,
        private val analyticsService: TrackingManager,
        private val bookmarkIdentifier: String,
        private val online: Boolean,
        private val onClickListener: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(show: Show, episode: ShowEpisode) {
            // A new item wraps the data on each bind, so no per-row state survives recycling.
            val showEpisodeItem = ShowEpisodeItem(
                show,
                episode,
                binding.root.context,
                showEpisodeDownloadViewModel,
                playerViewModel,
                preferenceService,
                analyticsService,
                bookmarkIdentifier,
                online
            )
            binding.show =
                showEpisodeItem
            // Lets observable expressions in the layout follow the given lifecycle.
            binding.lifecycleOwner = lifecycle

            // Applies the bindings now rather than on the next frame, so a recycled row does not
            // briefly show the previous episode.
            binding.executePendingBindings()

            // The listener is replaced on every bind; playback starts before the adapter's
            // callback runs.
            binding.root.setOnClickListener {
                showEpisodeItem.playEpisode(binding.root.context)
                onClickListener()
            }
        }


    }
}
