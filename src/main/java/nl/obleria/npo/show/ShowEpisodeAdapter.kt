/*
 * Shows a show's episodes as a RecyclerView list, one PlaybackControlsBinding row per ShowEpisode,
 * diffed with DiffUtil. The adapter passes its constructor dependencies into each
 * EpisodeViewHolder. On each bind, the holder builds a fresh PodcastEpisodeViewModel from the
 * shared show and that row's episode. Clicking a row starts playback and then calls onItemClicked,
 * while the next button hands the row's view model to onOptionClicked. Each bound row watches its
 * view model's error data and shows a snackbar when a download fails, dropping that watcher when
 * the holder is rebound.
 */
package nl.obleria.npo.show

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dratarel.esap.download.Download
import com.google.android.material.snackbar.Snackbar
import nl.obleria.npo.data.model.Show
import nl.obleria.npo.data.model.ShowEpisode
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.PlaybackControlsBinding
import nl.obleria.npo.download.DownloadViewModel
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.playback.NowPlayingViewModel
import nl.obleria.npo.util.extensions.setIcon

class ShowEpisodeAdapter(
    private val lifecycle: LifecycleOwner,
    private val downloadStateViewModel: DownloadViewModel,
    private val playerViewModel: NowPlayingViewModel,
    private val preferenceService: PreferenceService,
    private val analyticsService: TrackingManager,
    private val bookmarkIdentifier: String,
    private val isBookmarked: Boolean,
    private val onOptionClicked: ((PodcastEpisodeViewModel) -> Unit),
    private val onItemClicked: (() -> Unit)
) : ListAdapter<ShowEpisode, ShowEpisodeAdapter.EpisodeViewHolder>(EpisodeDiffCallback()) {
    /**
     * Shared by all rows and lateinit, so it must be assigned before the first row is bound, or
     * onBindViewHolder throws UninitializedPropertyAccessException.
     */
    lateinit var show: Show

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = getItem(position)
        holder.bind(show, episode)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        // Inflated with attachToRoot false because RecyclerView adds the row view to the parent
        // itself.
        val binding = DataBindingUtil.inflate<PlaybackControlsBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_show_detail,
            parent,
            false
        )

        return EpisodeViewHolder(
            binding,
            lifecycle,
            downloadStateViewModel,
            playerViewModel,
            preferenceService,
            analyticsService,
            bookmarkIdentifier,
            isBookmarked,
            onOptionClicked,
            onItemClicked
        )
    }

    companion object {
        /**
         * Decides how submitList updates rows: two episodes are the same item when broadcastId
         * matches, and unchanged only when the whole ShowEpisode is equal, so an episode whose
         * other fields change keeps its row but is rebound.
         */
        class EpisodeDiffCallback : DiffUtil.ItemCallback<ShowEpisode>() {
            override fun areContentsTheSame(
                oldItem: ShowEpisode, newItem: ShowEpisode
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: ShowEpisode, newItem: ShowEpisode
            ): Boolean {
                return oldItem.broadcastId == newItem.broadcastId
            }

        }
    }

    class EpisodeViewHolder(
        private val binding: PlaybackControlsBinding,
        private val lifecycle: LifecycleOwner,
        private val showEpisodeDownloadViewModel: DownloadViewModel,
        private val playerViewModel: NowPlayingViewModel,
        private val preferenceService: PreferenceService,
        private val analyticsService: TrackingManager,
        private val bookmarkIdentifier: String,
        private val isBookmarked: Boolean,
        private val onOptionClicked: ((PodcastEpisodeViewModel) -> Unit),
        private val onItemClicked: (() -> Unit)
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Undoes the error observer registered by the last bind; null before the first bind or
         * when that view model had no error data.
         */
        private var removeErrorObserver: (() -> Unit)? = null

        fun bind(show: Show, episode: ShowEpisode) {
            // Recycled holders are rebound to other episodes, so the old observer is removed
            // first; otherwise a failure from an earlier episode would still raise a snackbar in
            // this row, and observers would pile up with each bind.
            removeErrorObserver?.invoke()
            removeErrorObserver = null

            val viewModel = PodcastEpisodeViewModel(
                show,
                episode,
                binding.root.context,
                showEpisodeDownloadViewModel,
                playerViewModel,
                preferenceService,
                analyticsService,
                bookmarkIdentifier,
                isBookmarked
            )

            binding.viewModel = viewModel
            // Lets LiveData-backed expressions in the layout update while the lifecycle owner is
            // active.
            binding.lifecycleOwner = lifecycle
            binding.root.setOnClickListener(EpisodeClickListener(binding, this, viewModel))
            binding.nextButton.setOnClickListener {
                onOptionClicked(viewModel)
            }

            val errorObserver = DownloadFailedObserver(binding)
            val errorMessage = viewModel.errorMessage
            @Suppress("UNCHECKED_CAST")
            errorMessage?.observe(lifecycle, errorObserver)
            // Keeps a closure over the exact data and observer pair so the next bind can remove
            // it; stays null when errorMessage is null.
            removeErrorObserver = errorMessage?.let { data -> { data.removeObserver(errorObserver) } }
            // Applies the new bindings now rather than on the next frame, so a recycled row does
            // not briefly show the previous episode's values.
            binding.executePendingBindings()
        }

        private class EpisodeClickListener(
            private val binding: PlaybackControlsBinding,
            private val holder: EpisodeViewHolder,
            private val viewModel: PodcastEpisodeViewModel
        ) : View.OnClickListener {

            override fun onClick(v: View?) {
                // Playback is requested before onItemClicked, so the callback runs after the play
                // request has been made.
                viewModel.playEpisode(binding.root.context)
                holder.onItemClicked()
            }

        }

        private class DownloadFailedObserver(
            private val binding: PlaybackControlsBinding
        ) : Observer<Download.State.StateFailed> {
            /**
             * Runs each time a failure is published while the lifecycle owner is active; the
             * failure value is not read, and a fixed message with an error icon is shown for the
             * duration taken from the integer resource.
             */
            override fun onChanged(value: Download.State.StateFailed) {
                val snackBar = Snackbar.make(
                    binding.root,
                    R.string.download_failed_toast,
                    binding.root.context.resources.getInteger(R.integer.default_snackbar_duration)
                )
                snackBar.setIcon(binding.root.context, R.drawable.ic_error).show()
            }
        }

    }


}
