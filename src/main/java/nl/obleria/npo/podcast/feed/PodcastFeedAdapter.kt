/*
 * Shows the episodes of one RSS feed as a list, one row per RssItem. onCreateViewHolder inflates a
 * data-bound row and hands the new holder the adapter's shared feed, lifecycle owner, services and
 * callbacks. onBindViewHolder passes the item to ViewHolder.bind, which builds a fresh
 * PodcastEpisodeViewModel for that row, wires the row and option button clicks, and attaches a
 * download-failure snackbar observer. New lists are diffed with ItemDiffCallback, which matches
 * rows by slug.
 */
package nl.obleria.npo.podcast.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.data.util.rss.RssFeed
import nl.obleria.npo.data.util.rss.RssItem
import nl.obleria.npo.databinding.PodcastItemBinding4 as PodcastItemBinding
import nl.obleria.npo.download.DownloadViewModel
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.playback.CastEnabledPlayer
import nl.obleria.npo.util.extensions.setIcon

class PodcastFeedAdapter(
    private val rssFeed: RssFeed,
    private val lifecycle: LifecycleOwner,
    private val rssDownloadStateViewModel: DownloadViewModel,
    private val playerViewModel: CastEnabledPlayer,
    private val preferenceService: PreferenceService,
    private val analyticsService: TrackingManager,
    private val bookmarkIdentifier: String,
    private val onOptionClicked: (PodcastEpisodeViewModel) -> Unit,
    private val onItemClicked: () -> Unit
) : ListAdapter<RssItem, PodcastFeedAdapter.ViewHolder>(ItemDiffCallback()) {

    /**
     * A recycled holder is bound again for each new position, so every bind builds a new episode
     * view model rather than reusing the previous one.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<PodcastItemBinding>(
            LayoutInflater.from(parent.context), R.layout.item_podcast_feed_item, parent, false)
        // All holders receive the same feed, lifecycle owner, services and callbacks; only the
        // RssItem passed to bind differs between rows.
        return ViewHolder(
            binding, rssFeed, lifecycle,
            rssDownloadStateViewModel, playerViewModel, preferenceService,
            analyticsService, bookmarkIdentifier, onOptionClicked, onItemClicked
        )
    }

    class ViewHolder(
        private val binding: PodcastItemBinding,
        private val rssFeed: RssFeed,
        private val lifecycle: LifecycleOwner,
        private val rssDownloadStateViewModel: DownloadViewModel,
        private val playerViewModel: CastEnabledPlayer,
        private val preferenceService: PreferenceService,
        private val analyticsService: TrackingManager,
        private val bookmarkIdentifier: String,
        private val onOptionClicked: (PodcastEpisodeViewModel) -> Unit,
        private val onItemClicked: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Remembers which LiveData errorObserver is attached to, so the next bind can detach it;
         * otherwise a recycled row would keep reacting to an earlier episode's errors.
         */
        private var errorMessageLiveData: LiveData<*>? = null

        /**
         * The emitted value is ignored: any emission shows the same download-failed snackbar,
         * anchored to this row's root view, with its duration read from resources.
         */
        private val errorObserver = Observer<Any?> {
            Snackbar.make(
                binding.root,
                R.string.download_failed_toast,
                binding.root.context.resources.getInteger(R.integer.default_snackbar_duration)
            ).setIcon(binding.root.context, R.drawable.ic_error).show()
        }

        fun bind(rssItem: RssItem) {
            val context = binding.root.context

            val viewModel =
                    PodcastEpisodeViewModel(
                            context, rssFeed, rssItem, rssDownloadStateViewModel, playerViewModel,
                            preferenceService, analyticsService, bookmarkIdentifier
                        )

            binding.feed = viewModel
            binding.lifecycleOwner = lifecycle
            // A row tap starts playback first and only then calls onItemClicked.
            binding.root.setOnClickListener {
                viewModel.playEpisode(binding.root.context)
                onItemClicked()
            }
            binding.button.setOnClickListener { onOptionClicked(viewModel) }

            // When errorMessage is null, nothing is observed and no failure snackbar appears
            // for this row.
            errorMessageLiveData?.removeObserver(errorObserver)
            errorMessageLiveData = viewModel.errorMessage
            // Observed with the adapter's lifecycle owner, not the row, so LiveData drops this
            // observer when that owner is destroyed rather than when the row scrolls away.
            errorMessageLiveData?.observe(lifecycle, errorObserver)

            // Applies the new feed binding immediately instead of on the next frame, so a recycled
            // row does not briefly show the previous episode.
            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Rows are matched by slug; contents are compared with RssItem's equals, so any differing
         * field triggers a rebind of that row.
         */
        class ItemDiffCallback : DiffUtil.ItemCallback<RssItem>() {
            override fun areItemsTheSame(oldItem: RssItem, newItem: RssItem): Boolean =
                    oldItem.slug == newItem.slug

            override fun areContentsTheSame(oldItem: RssItem, newItem: RssItem): Boolean =
                    oldItem == newItem
        }
    }
}
