/*
 * Shows the works of one playlist as a RecyclerView list. The adapter takes its dependencies once
 * and passes them unchanged to every view holder it creates. On each bind, the holder builds a
 * fresh PlaylistDetailItemViewModel for the work, attaches it to the data-binding layout, and
 * wires row clicks, the play button and download-failure messages to it. List updates go through
 * ListAdapter, which diffs submitted lists with WorkDiffCallback.
 */
package nl.obleria.npo.playlist.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dratarel.esap.download.Download
import com.google.android.material.snackbar.Snackbar
import nl.obleria.npo.data.model.Work
import nl.obleria.npo.data.model.WorkPlaylist
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.PlaylistDetailBinding
import nl.obleria.npo.download.DownloadViewModel
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.playback.CastEnabledPlayer
import nl.obleria.npo.player.playback.DefaultNpoPlayer
import nl.obleria.npo.util.extensions.setIcon

class PlaylistAdapter(
    private val playlist: WorkPlaylist,
    private val lifecycle: LifecycleOwner,
    private val downloadStateViewModel: DownloadViewModel,
    private val playerViewModel: CastEnabledPlayer,
    private val activeNpoPlayerViewModel: DefaultNpoPlayer,
    private val preferenceService: PreferenceService,
    private val analyticsService: TrackingManager,
    private val bookmarkIdentifier: String,
    private val onOptionClicked: (PlaylistDetailItemViewModel) -> Unit,
    private val onItemClicked: () -> Unit
) : ListAdapter<Work, PlaylistAdapter.PlaylistViewHolder>(WorkDiffCallback()) {

    /**
     * Each bind, including the rebind of a recycled holder, replaces the holder's view model, so
     * row state lives in the view model and not in the holder.
     */
    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Inflated with attachToRoot false because RecyclerView adds the view itself. Every holder
     * shares the same services and callbacks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {

        val binding: PlaylistDetailBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_playlist_work_item, parent, false
        )
        return PlaylistViewHolder(
            playlist,
            binding,
            lifecycle,
            downloadStateViewModel,
            playerViewModel,
            activeNpoPlayerViewModel,
            preferenceService,
            analyticsService,
            bookmarkIdentifier,
            onOptionClicked,
            onItemClicked
        )
    }

    class PlaylistViewHolder(
        private val playlist: WorkPlaylist,
        private val binding: PlaylistDetailBinding,
        private val lifecycle: LifecycleOwner,
        private val downloadStateViewModel: DownloadViewModel,
        private val playerViewModel: CastEnabledPlayer,
        private val activeNpoPlayerViewModel: DefaultNpoPlayer,
        private val preferenceService: PreferenceService,
        private val analyticsService: TrackingManager,
        private val bookmarkIdentifier: String,
        private val onOptionClicked: (PlaylistDetailItemViewModel) -> Unit,
        private val onItemClicked: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept only so the next bind can detach observers from the previous work's view model.
         */
        private var boundViewModel: PlaylistDetailItemViewModel? = null

        fun bind(item: Work) {
            val viewModel = PlaylistDetailItemViewModel(
                binding.root.context,
                item,
                playlist,
                downloadStateViewModel,
                playerViewModel,
                activeNpoPlayerViewModel,
                preferenceService,
                analyticsService,
                bookmarkIdentifier
            )
            binding.playlistViewModel = viewModel
            // Runs before the new observers are added; without it a recycled row would keep
            // reacting to the old work's download failures. removeObservers with the owner drops
            // both the toast observer and the snackbar observer.
            boundViewModel?.errorMessage?.removeObservers(lifecycle)
            boundViewModel = viewModel
            // errorMessage emits StateFailed only.
            viewModel.errorMessage?.observe(lifecycle, Observer<Download.State> {
                val error = it as Download.State.StateFailed
                // A failure shows this toast and, through the second observer below, a snackbar as
                // well.
                Toast.makeText(binding.root.context, R.string.download_failed_toast, Toast.LENGTH_LONG).show()
            })
            // Tapping the row starts playback through the view model first, then lets the screen
            // react through onItemClicked.
            binding.root.setOnClickListener {
                viewModel.playEpisode(binding.root.context)
                onItemClicked()
            }
            // The play button does not start playback; it hands the view model to the screen's
            // option handler.
            binding.playButton.setOnClickListener { onOptionClicked.invoke(viewModel) }
            viewModel.errorMessage?.observe(lifecycle, Observer<Download.State> {
                val error = it as Download.State.StateFailed
                // The snackbar duration comes from an integer resource, and setIcon adds the error
                // drawable.
                Snackbar.make(
                    binding.root, R.string.download_failed_toast,
                    binding.root.context.resources.getInteger(R.integer.default_snackbar_duration)
                ).setIcon(binding.root.context, R.drawable.ic_error).show()
            })
            // Needed for the layout's LiveData expressions to update, and set after the view model
            // so the binding has both.
            binding.lifecycleOwner = lifecycle
            // Applies bindings now rather than on the next frame, so a recycled row does not
            // briefly show the previous work.
            binding.executePendingBindings()
        }
    }

    companion object {
        class WorkDiffCallback : DiffUtil.ItemCallback<Work>() {
            /**
             * Items are matched by title alone, so two works with equal titles count as one item,
             * and a renamed work is treated as removed and inserted.
             */
            override fun areItemsTheSame(oldItem: Work, newItem: Work): Boolean {
                return oldItem.title == newItem.title
            }

            /**
             * Only asked after areItemsTheSame is true; equality decides whether the row is
             * rebound.
             */
            override fun areContentsTheSame(oldItem: Work, newItem: Work): Boolean {
                return oldItem == newItem
            }
        }
    }
}
