/*
 * Shows one playlist of works. It reads the playlist from the launch intent, asks the playlist
 * view model to load it, and rebuilds the list adapter each time the loaded playlist changes. The
 * header's play-all control follows whether the loaded playlist has works. Each emission of that
 * control turns every playable work into a player item, replaces the on-demand player's queue and
 * starts playback once the player reports ready. Each item prefers a downloaded copy from the
 * download view model and otherwise streams the work's audio URL. Bookmarking, sharing and a
 * per-item option sheet are handled here as well, and each one sends analytics events.
 */
package nl.obleria.npo.playlist.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.dratarel.esap.core.binding.EnabledSubject
import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.metadata.PlayerItem
import com.dratarel.esap.player.queue.PlayerQueue
import io.reactivex.Observable
import java.net.URI
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.base.BaseDetailActivity
import nl.obleria.npo.base.ScreenState
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.TextInfoScreen
import nl.obleria.npo.data.model.Work
import nl.obleria.npo.data.model.WorkPlaylist
import nl.obleria.npo.download.DownloadViewModel
import nl.obleria.npo.download.DownloadViewModelFactory
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.model.ActiveNpoPlayerViewModel
import nl.obleria.npo.player.model.OnDemandNpoPlayerViewModel
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerItem.PlaybackSource
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.util.extensions.shareUrl
import nl.obleria.npo.util.extensions.toLiveData
import nl.obleria.npo.util.extensions.toObservable

class PlaylistDetailActivity : BaseDetailActivity() {
    /**
     * Each view model is created lazily on first access by its factory and kept by the activity's
     * ViewModelStore across configuration changes.
     */
    private val viewModel by viewModels<PlaylistDetailViewModel> { appComponent.viewModelFactory() }
    private val downloadViewModel by viewModels<DownloadViewModel> { DownloadViewModelFactory(this, this) }
    private val onDemandPlayerViewModel by viewModels<OnDemandNpoPlayerViewModel> { appComponent.viewModelFactory() }
    private val activePlayerViewModel by viewModels<ActiveNpoPlayerViewModel> { appComponent.viewModelFactory() }
    /**
     * Set at the start of onCreate. getBookmarkId and toPlayerItem read it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var playlist: WorkPlaylist

    /**
     * A playlist with id "42" gives "playlist_42". The same key is passed to the adapter and to
     * every queued player item.
     */
    override fun getBookmarkId(): String = "playlist_" + playlist.id

    /**
     * Lazy, so the mapping is built once and the base class gets the same LiveData on every call.
     * It is true only when the loaded playlist has a share URL.
     */
    private val isShareable: LiveData<Boolean> by lazy {
        viewModel.playlist.map {
            if (it.shareUrl != null) {
                return@map true
            }
            return@map false
        }
    }

    override fun getShareVisibilityData() = isShareable

    override fun onBackPressed() {
        // The mini player gets the first chance to consume back. If it was open, it collapses and
        // the activity stays.
        if (binding.miniPlayer.collapseIfOpen()) {
            return
        }
        super.onBackPressed()
    }

    @Suppress("RxLeakedSubscription")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)

        // A missing extra yields a placeholder playlist with blank fields, so the lateinit
        // property is always set.
        playlist = intent.getParcelableExtra<WorkPlaylist>("PLAYLIST_WORK")
            ?: WorkPlaylist("", "", emptyList(), "", "")

        // The single seed value only triggers the switch to the playlist stream. What is emitted
        // is whether each loaded playlist has at least one work.
        val playAllButtonEnabledStream = Observable.just(false)
            .concatMap { _ ->
                viewModel.playlist.toObservable(this)
                    .map { it.works.isNotEmpty() }
            }


        val playAllButtonEnabledPublishSubject = EnabledSubject<Boolean>(playAllButtonEnabledStream)
        // Each emission queues the works of the currently loaded playlist. Nothing is queued while
        // no playlist has loaded yet.
        playAllButtonEnabledPublishSubject.toLiveData().observe(this) { _ ->
            viewModel.playlist.value?.let { queueWorks(it.works) }
        }
        // The header is built from the intent's playlist before loading finishes, with the enabled
        // subject as its play control and the play_button_playlist label.
        headerViewModel = (
            ScreenState(
                playlist.title,
                null,
                null,
                playlist.title,
                playlist.images,
                playlist.images,
                null,
                true,
                playAllButtonEnabledPublishSubject,
                false,
                getString(R.string.play_button_playlist)
            )
        )
        // Observing after this call loses nothing, because LiveData delivers its latest value when
        // the observer becomes active.
        viewModel.loadPlaylist(playlist)
        binding.baseViewModel = headerViewModel

        // Every new playlist value builds a fresh adapter through PlaylistObserver.
        viewModel.playlist.observe(this, PlaylistObserver(this))
        updateBookmarkUi()
        binding.shareImage.setOnClickListener { toggleBookmark() }
        binding.playerViewModel = activePlayerViewModel
        binding.playlistViewModel = viewModel
        binding.podcastOptionLayout.logoView.setOnClickListener { hidePodcastOptions() }
        analyticsService.trackEvent(AnalyticsPage.PLAYLISTS_NAME, playlist.title)
        analyticsService.trackClick(TrackingEvent.PlaylistNameEvent(playlist.title))
    }

    override fun toggleBookmark() {
        super.toggleBookmark()
        // Before the playlist loads, the events carry an empty title.
        analyticsService.trackEvent(AnalyticsPage.PODCAST_SUBSCRIBE, viewModel.playlist.value?.title.orEmpty())
        analyticsService.trackClick(TrackingEvent.PodcastSubscribeEvent(viewModel.playlist.value?.title.orEmpty()))
    }

    override fun share() {
        // The message is filled with the loaded title (empty if not loaded), the app name and a
        // fixed word.
        val shareMessage = getString(
            R.string.share_message_podcast,
            viewModel.playlist.value?.title ?: "",
            getString(
                R.string.app_name
            ),
            "luister"
        )
        shareUrl(shareMessage)
        analyticsService.trackEvent(AnalyticsPage.PODCAST_SHARE, viewModel.playlist.value?.title.orEmpty())
        analyticsService.trackClick(TrackingEvent.PodcastShareEvent(viewModel.playlist.value?.title!!))
    }

    @SuppressLint("RxLeakedSubscription")
    private fun queueWorks(works: List<Work>) {
        // Works without audio are dropped by filterNotNull, so the queue can be shorter than the
        // list, while order is kept.
        val playerItems = works
            .asSequence()
            .map { toPlayerItem(it) }
            .filterNotNull()
            .map { PlayerQueue.Item(it) }
            .toList()

        // The queue is cleared before inserting, so it holds only this playlist's items.
        onDemandPlayerViewModel.player.queue.clear()
        onDemandPlayerViewModel.player.queue.insert(playerItems)
        // Only the first readiness signal is used, so playback is started once per queueWorks call,
        // not on every later ready state.
        onDemandPlayerViewModel.readyForPlayback.observe(this, object : Observer<Boolean> {
                override fun onChanged(ready: Boolean) {
                    if (ready == true) {
                        onDemandPlayerViewModel.readyForPlayback.removeObserver(this)
                        onDemandPlayerViewModel.player.play.invoke()
                    }
                }
            })
    }

    private fun scrollToTop() {
        // Expands the mini player, passing 200. This runs when a list item is clicked.
        binding.miniPlayer.expandMiniPlayer(200)
    }


    private fun showPodcastOptions() {
        // Stops the coordinator from intercepting touches so gestures reach the sheet. The sheet
        // then fades from transparent to opaque over 300 ms.
        binding.coordinator.requestDisallowInterceptTouchEvent(true)
        val headerBinding = binding.podcastOptionLayout
        headerBinding.root.apply {
            visibility = View.VISIBLE
            alpha = 0f
            animate()
                .alpha(1f)
                .setDuration(300)
        }
    }

    /**
     * Nested in the activity, so it can reach the activity's private view models and methods.
     */
    class PlaylistObserver(
        private val activity: PlaylistDetailActivity
    ) : Observer<WorkPlaylist> {
        override fun onChanged(playlist: WorkPlaylist) {
            if (playlist != null) {
                // On every option click the sheet is rebound to that item and its click listeners
                // are replaced, so they always act on the latest item.
                val adapter = PlaylistAdapter(
                    playlist,
                    activity,
                    activity.downloadViewModel,
                    activity.onDemandPlayerViewModel,
                    activity.activePlayerViewModel,
                    activity.preferenceService,
                    activity.analyticsService,
                    activity.getBookmarkId(),
                    onOptionClicked = { itemViewModel ->
                        activity.showPodcastOptions()
                        val headerBinding = activity.binding.podcastOptionLayout
                        headerBinding.setFeedItem(itemViewModel)
                        headerBinding.layoutFour.setOnClickListener {
                            // Shares the whole playlist, not the selected item.
                            activity.share()
                        }
                        headerBinding.linksLayout.setOnClickListener {
                            val contentView = activity.findViewById<View>(android.R.id.content)
                            // The activity's root content view is passed along with the activity.
                            itemViewModel.addOrOpenQueue(activity, contentView)
                        }
                        headerBinding.contentLayout.setOnClickListener {
                            val contentView = activity.findViewById<View>(android.R.id.content)
                            itemViewModel.onDownloadClick(activity, contentView)
                        }
                        headerBinding.lifecycleOwner = activity
                        headerBinding.executePendingBindings()
                    },
                    onItemClicked = {
                        activity.scrollToTop()
                    }
                )
                // Replacing the adapter resets the list for each new playlist value.
                activity.binding.list.adapter = adapter
                adapter.submitList(playlist.works)
            }
        }

    }

    // Plays a downloaded copy of the work when there is one, otherwise streams it online.
    private fun toPlayerItem(work: Work): PlayerItem? {
        // Returns null when the work has no audio. A malformed audio string makes URI.create throw
        // instead.
        return work.audio?.let { url ->
            URI.create(url)?.let { streamUrl ->
                val imageUrl = work.imageUrl?.let { url ->
                    arrayOf(CoverInfoScreen(url))
                } ?: emptyArray()
                // The first part holds the cover screens, which are empty without an image URL.
                // The second part holds one text screen with the title.
                val screens =
                    Pair(
                        imageUrl,
                        arrayOf(TextInfoScreen(work.title, work.title))
                    )

                val workMetaData = NpoPlayerMetaData(
                    title = work.title,
                    nowPlaying = work.title,
                    duration = work.duration.toLongOrNull(),
                    showName = playlist.title,
                    songTitle = work.title,
                    songArtist = work.composerName,
                    // The orchestra has no field in the player metadata.
                    infoScreen = screens
                )
                // A non-null result means a downloaded copy exists. Its source becomes the
                // identifier and its own duration replaces the parsed one.
                val playerItem = downloadViewModel.getWorkMetadata(this, work, playlist)?.let { (source, duration) ->
                    NpoPlayerItem(
                        identifier = source.toString(),
                        duration = duration?.toLong(),
                        metadata = workMetaData,
                        playbackSource = PlaybackSource.OFFLINE,
                        bookmarkIdentifier = getBookmarkId()
                    )
                }
                if (playerItem != null) {
                    // This returns from toPlayerItem itself, skipping the streaming item.
                    return playerItem
                }
                // Fallback when nothing is downloaded: the streaming URL with the work's parsed
                // duration.
                NpoPlayerItem(
                    identifier = streamUrl.toString(),
                    duration = work.duration.toLongOrNull(),
                    metadata = workMetaData,
                    playbackSource = PlaybackSource.ONLINE,
                    bookmarkIdentifier = getBookmarkId()
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, workPlaylist: WorkPlaylist) {
            val intent = Intent(context, PlaylistDetailActivity::class.java).apply {
                // The key must match the one read in onCreate. The cast selects the Parcelable
                // overload of putExtra.
                putExtra("PLAYLIST_WORK", workPlaylist as Parcelable)
            }
            context.startActivity(intent)
        }
    }
}
