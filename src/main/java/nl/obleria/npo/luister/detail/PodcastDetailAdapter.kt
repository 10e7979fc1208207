/*
 * Shows the episodes of one RSS feed as a list of rows, each backed by its own
 * EpisodeDetailViewModel. The adapter only creates view holders and hands each the shared
 * dependencies. The holder does the work in bind: it builds a view model for the item, wires the
 * row and play-button clicks, and observes download state, playback state and download errors to
 * update icons, progress and text colour. Every LiveData observed in a bind is recorded and
 * detached at the start of the next bind, so a recycled row reflects only its current episode.
 */
package nl.obleria.npo.luister.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dratarel.esap.download.Download
import com.google.android.material.snackbar.Snackbar
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.data.util.rss.RssFeed
import nl.obleria.npo.data.util.rss.RssItem
import nl.obleria.npo.databinding.DetailControlsBinding
import nl.obleria.npo.download.DownloadViewModel
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.playback.CastEnabledPlayer
import nl.obleria.npo.util.extensions.observableToLiveData
import nl.obleria.npo.util.extensions.setIcon

class PodcastDetailAdapter(
    private val rssFeed: RssFeed,
    private val lifecycle: LifecycleOwner,
    private val rssDownloadStateViewModel: DownloadViewModel,
    private val playerViewModel: CastEnabledPlayer,
    private val preferenceService: PreferenceService,
    private val analyticsService: TrackingManager,
    private val bookmarkIdentifier: String,
    private val onOptionClicked: (EpisodeDetailViewModel) -> Unit,
    private val onItemClicked: () -> Unit
) :
    ListAdapter<RssItem, PodcastDetailAdapter.PodcastViewHolder>(DiffCallback()) {

    /**
     * The item is looked up in the list last submitted to the ListAdapter, and the holder rebuilds
     * all of its state from it.
     */
    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item)
    }

    /**
     * Each new holder gets the same feed, lifecycle owner, services and callbacks as the adapter;
     * nothing item-specific is passed until bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PodcastViewHolder(
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_luister_podcast_detail,
            parent,
            false
        ),
        rssFeed,
        lifecycle,
        rssDownloadStateViewModel,
        playerViewModel,
        preferenceService,
        analyticsService,
        bookmarkIdentifier,
        onOptionClicked,
        onItemClicked
    )

    class PodcastViewHolder(
        private val binding: DetailControlsBinding,
        private val rssFeed: RssFeed,
        private val lifecycle: LifecycleOwner,
        private val rssDownloadStateViewModel: DownloadViewModel,
        private val playerViewModel: CastEnabledPlayer,
        private val preferenceService: PreferenceService,
        private val analyticsService: TrackingManager,
        private val bookmarkIdentifier: String,
        private val onOptionClicked: (EpisodeDetailViewModel) -> Unit,
        private val onItemClicked: () -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The LiveData observed for the episode bound last; the next bind stops observing them.
         */
        private val observedLiveData = mutableListOf<LiveData<*>>()

        fun bind(rssItem: RssItem) {
            val context = binding.root.context
            // The previous episode's observers are removed, so they no longer write its state
            // into this recycled row.
            observedLiveData.forEach { it.removeObservers(lifecycle) }
            observedLiveData.clear()

            // A fresh view model is made on every bind and kept nowhere else, so the listeners and
            // observers below close over the one for this item.
            val controlsViewModel = EpisodeDetailViewModel(
                context,
                rssFeed,
                rssItem,
                rssDownloadStateViewModel,
                playerViewModel,
                preferenceService,
                analyticsService,
                bookmarkIdentifier
            )
            binding.viewModel = controlsViewModel
            // Gives the binding a lifecycle so LiveData used in the layout expressions is observed
            // and kept up to date.
            binding.lifecycleOwner = lifecycle
            // Tapping the row starts playback first and only then notifies the callback.
            binding.root.setOnClickListener {
                controlsViewModel.playEpisode(binding.root.context)
                onItemClicked.invoke()
            }

            binding.playButton.setOnClickListener {
                onOptionClicked.invoke(controlsViewModel)
            }
            // When downloadState is null nothing is observed; otherwise the converted LiveData is
            // recorded before observing so the next bind can detach it, and the downloaded icon
            // shows only for a successful download.
            controlsViewModel.downloadState?.observableToLiveData()?.also { observedLiveData.add(it) }?.observe(lifecycle, Observer { downloadState ->
                binding.episodeDownloadedIcon.visibility = if (downloadState is Download.State.StateSuccessful) View.VISIBLE else View.GONE
            })
            // distinctUntilChanged drops emissions equal to the previous state, so an unchanged
            // playback state does not redo the view updates; that derived LiveData, not the
            // source, is what gets recorded and detached.
            controlsViewModel.playbackState.distinctUntilChanged().also { observedLiveData.add(it) }.observe(lifecycle, Observer { playbackState ->
                val isLive = playbackState is EpisodeDetailViewModel.PlaybackState.LivePlaying
                val isPreviouslyPlayed = playbackState is EpisodeDetailViewModel.PlaybackState.PreviouslyPlayed
                val isNotStarted = playbackState is EpisodeDetailViewModel.PlaybackState.NotStarted

                // Example: LivePlaying or PreviouslyPlayed shows the progress bar and text and
                // hides the played icon and text, NotStarted does the opposite, and Idle hides all
                // four.
                binding.progressBar.visibility = if (isLive || isPreviouslyPlayed) View.VISIBLE else View.GONE
                binding.progressText.visibility = if (isLive || isPreviouslyPlayed) View.VISIBLE else View.GONE

                binding.episodePlayedIcon.visibility = if (isNotStarted) View.VISIBLE else View.GONE
                binding.episodePlayedText.visibility = if (isNotStarted) View.VISIBLE else View.GONE

                // The colour restarts from primary on each emission, so only LivePlaying (accent)
                // and NotStarted (secondary) change it, while Idle and PreviouslyPlayed end up
                // primary.
                var colorPrimaryState = R.color.textColorPrimary
                when (playbackState) {
                    is EpisodeDetailViewModel.PlaybackState.LivePlaying -> {
                        // Both progressing states fill the same bar and remaining-minutes string,
                        // differing only in which position value is used.
                        binding.progressBar.progress = playbackState.livePosition
                        binding.progressText.text = context.resources.getString(
                            R.string.remaining_duration_detail_page, playbackState.remainingMinutes
                        )
                        colorPrimaryState = R.color.colorAccent
                    }
                    is EpisodeDetailViewModel.PlaybackState.PreviouslyPlayed -> {
                        binding.progressBar.progress = playbackState.savedPosition
                        binding.progressText.text = context.resources.getString(
                            R.string.remaining_duration_detail_page, playbackState.remainingMinutes
                        )
                    }
                    is EpisodeDetailViewModel.PlaybackState.NotStarted -> colorPrimaryState = R.color.textColorSecondary
                    is EpisodeDetailViewModel.PlaybackState.Idle -> Unit /* nop */
                }

                binding.timeView.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        colorPrimaryState
                    )
                )
            })

            // Each emission of downloadError shows one snackbar, whose duration comes from an
            // integer resource rather than a Snackbar length constant.
            controlsViewModel.downloadError?.also { observedLiveData.add(it) }?.observe(lifecycle, Observer {
                Snackbar.make(
                    binding.root,
                    R.string.download_failed_toast,
                    binding.root.context.resources.getInteger(R.integer.default_snackbar_duration)
                )
                    .setIcon(binding.root.context, R.drawable.ic_error)
                    .show()
            })

            // Applies the new bindings now rather than on the next frame, so the recycled row does
            // not briefly show the previous episode's data.
            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Check to determine which items need to be updated in the list.
         */
        class DiffCallback : DiffUtil.ItemCallback<RssItem>() {
            override fun areItemsTheSame(oldItem: RssItem, newItem: RssItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: RssItem, newItem: RssItem): Boolean {
                return oldItem.slug == newItem.slug
            }
        }
    }
}
