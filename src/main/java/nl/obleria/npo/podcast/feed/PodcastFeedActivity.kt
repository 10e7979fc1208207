/*
 * Shows one podcast's episode feed on a detail screen. The podcast comes from the launching intent
 * or, failing that, from a dynamic link whose last path segment is read as the podcast id. Once a
 * podcast is known, showPodcast builds the header, asks PodcastFeedViewModel to load the feed from
 * the podcast URL, and builds a new list adapter each time the feed LiveData emits. Choosing an
 * episode's options opens an overlay whose share, queue and download actions are bound to that
 * episode. Share and bookmark actions read the title from the latest feed value and report to
 * analytics.
 */
package nl.obleria.npo.podcast.feed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.dratarel.esap.core.binding.EnabledSubject
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import io.reactivex.Observable
import nl.obleria.npo.AppConfig
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.base.BaseDetailActivity
import nl.obleria.npo.base.ScreenState
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.detail.ProgramDetailLinks
import nl.obleria.npo.player.model.ActiveNpoPlayerViewModel
import nl.obleria.npo.player.model.OnDemandNpoPlayerViewModel
import nl.obleria.npo.util.extensions.asObservable
import nl.obleria.npo.util.extensions.shareUrl
import timber.log.Timber

class PodcastFeedActivity : BaseDetailActivity() {

    private val viewModel: PodcastFeedViewModel by viewModels {
        appComponent.viewModelFactory()
    }

    private val onDemandPlayerViewModel: OnDemandNpoPlayerViewModel by viewModels {
        appComponent.viewModelFactory()
    }

    private val activePlayerViewModel: ActiveNpoPlayerViewModel by viewModels {
        appComponent.viewModelFactory()
    }

    /**
     * The share button shows only once a loaded feed has a non-null link. Until the feed LiveData
     * holds a value, the mapped LiveData emits nothing.
     */
    private val isShareable: LiveData<Boolean> by lazy {
        viewModel.feedLiveData.map { it.link != null }
    }

    override fun getShareVisibilityData() = isShareable

    /**
     * podcastId stays empty until showPodcast runs, so an earlier call returns only the prefix; a
     * podcast with id 42 gives the prefix followed by "42".
     */
    override fun getBookmarkId(): String {
        return AppConfig.podcastIdPrefix + podcastId
    }

    override fun onBackPressed() {
        // When collapseIfOpen returns true, this press only collapses the mini player and the
        // screen stays open; the next press leaves.
        if (binding.miniPlayer.collapseIfOpen()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        appComponent.inject(this)

        // A podcast passed as the "PODCAST" extra is shown at once; without one, the podcast is
        // resolved through the dynamic link.
        val intentPodcast = intent.getParcelableExtra<Podcast>("PODCAST")
        intentPodcast?.let {
            showPodcast(it)
        } ?: resolveDeepLink()

        binding.podcastOptionLayout.logoView.setOnClickListener {
            hidePodcastOptions()
        }

        binding.metaLayout.setOnClickListener {
            viewModel.showSortMenu(it)
        }

        binding.playerViewModel = activePlayerViewModel

        activePlayerViewModel.playbackState.observe(this) {
            // Each playback state change redraws every row, so the rows show the current state.
            binding.list.adapter?.notifyDataSetChanged()
        }

        // Each sort choice reorders the feed and sets the label from that choice's string
        // resource.
        viewModel.sortLiveData.observe(this) {
            viewModel.sortFeed(it)
            binding.sortLabel.text = getString(it.resource)
        }

        // On deep-link launches intentPodcast is null, so these events carry an empty name and
        // author.
        analyticsService.trackEvent(AnalyticsPage.PODCAST_FEED, intentPodcast?.name.orEmpty())
        analyticsService.trackPageLoad(Screen.PodcastDetail(intentPodcast?.name.orEmpty(), intentPodcast?.author.orEmpty()))
    }

    override fun toggleBookmark() {
        super.toggleBookmark()

        // title is null until a feed has loaded. In that case the subscribe click event is
        // skipped, while the page event is still sent with an empty string.
        val title = viewModel.feedLiveData.value?.title
        analyticsService.trackEvent(AnalyticsPage.PODCAST_SUBSCRIBE, title.orEmpty())
        title?.let { analyticsService.trackClick(TrackingEvent.PodcastSubscribeEvent(it)) }
    }

    override fun share() {
        val title = viewModel.feedLiveData.value?.title
        val message = getString(R.string.share_message_podcast, title.orEmpty(), getString(R.string.app_name), "luister")

        shareUrl(message)
        analyticsService.trackEvent(AnalyticsPage.PODCAST_SHARE, title.orEmpty())
        analyticsService.trackClick(TrackingEvent.PodcastShareEvent(title?: ""))
    }

    private fun collapsePanel() {
        binding.miniPlayer.collapseIfOpen()
    }

    private fun revealPodcastOptions() {
        // Stops the coordinator from intercepting touches while the overlay is up. The overlay
        // then fades in from fully transparent over 300 ms.
        binding.coordinator.requestDisallowInterceptTouchEvent(true)
        binding.podcastOptionLayout.root.visibility = View.VISIBLE
        binding.podcastOptionLayout.root.alpha = 0F
        binding.podcastOptionLayout.root.animate().alpha(1F).setDuration(300)
    }

    private fun shareEpisodeFor(episodeTitle: String) {
        val title = viewModel.feedLiveData.value?.title
        val message = getString(R.string.share_message_podcast_episode, title.orEmpty(), episodeTitle, getString(R.string.app_name), "luister")
        shareUrl(message)
        analyticsService.trackEvent(AnalyticsPage.PODCAST_SHARE, title.orEmpty())
        analyticsService.trackClick(TrackingEvent.PodcastShareEvent(title?: ""))
    }

    private fun resolveDeepLink() {
        Firebase.dynamicLinks.getDynamicLink(intent).addOnSuccessListener(this) { pendingDynamicLinkData ->
            pendingDynamicLinkData?.link?.lastPathSegment?.let {
                val parseInt = Integer.parseInt(it)
                viewModel.fetchPodcastWithId(parseInt)
                // Every podcast this LiveData emits goes through showPodcast, the same path as an
                // intent launch.
                viewModel.podcastLiveData.observe(this, ::showPodcast)
            }
        }.addOnFailureListener(this) {
            Timber.d(it, "Failed to parse deeplink uri")
        }
    }

    private var podcastId: String = ""

    fun showPodcast(currentPodcast: Podcast) {
        podcastId = currentPodcast.id.toString()
        // Starts disabled, then follows whether the loaded feed has any items
        val enabledObservable = Observable.just(false).concatWith(
            viewModel.feedLiveData.asObservable(this@PodcastFeedActivity).map { it.items.isNotEmpty() }
        )
        // The header takes its name, description, image and thumbnail from the podcast. Its
        // enabled flag comes from the feed-driven observable built above.
        headerViewModel = ScreenState(
                currentPodcast.name,
                null,
                null,
                currentPodcast.description,
                currentPodcast.imageUrl,
                currentPodcast.thumbUrl,
                null,
                false,
                EnabledSubject(enabledObservable))
        binding.baseViewModel = headerViewModel

        // Loading fills feedLiveData, which the observer below turns into the episode list.
        viewModel.loadFeedFromUrl(currentPodcast.url)
        binding.podcastDescription.text = currentPodcast.description
        updateBookmarkUi()

        binding.shareImage?.setOnClickListener {
            toggleBookmark()
        }

        // Each emitted feed gets a new adapter instead of an update to the old one. The loader is
        // hidden once a feed is shown, and the trailing lambda collapses the mini player.
        viewModel.feedLiveData.observe(this) { feed ->
            feed?.let { rssFeed ->
                val adapter = PodcastFeedAdapter(
                        rssFeed,
                        this,
                        downloadStateViewModel,
                        onDemandPlayerViewModel,
                        preferenceService,
                        analyticsService,
                        bookmarkIdentifier = getBookmarkId(),
                        onOptionClicked = { item ->
                            bindItem(item)
                        }) {
                    collapsePanel()
                }
                binding.list.adapter = adapter
                adapter.submitList(rssFeed.items)
                binding.loader.visibility = View.GONE
            }
        }
    }

    /**
     * The listeners are set again on every call, so the overlay's actions always apply to the most
     * recently chosen episode.
     */
    private fun bindItem(item: PodcastEpisodeViewModel) {
        revealPodcastOptions()
        binding.podcastOptionLayout.setFeedItem(item)

        binding.podcastOptionLayout.layoutFour.setOnClickListener {
            shareEpisodeFor(item.getRssItem().title.orEmpty())
        }

        binding.podcastOptionLayout.linksLayout.setOnClickListener {
            // The activity's content root is handed to the episode's queue action as its root
            // view.
            val rootView = findViewById<View>(android.R.id.content)
            item.addOrOpenQueue(this, rootView)
        }

        binding.podcastOptionLayout.contentLayout.setOnClickListener {
            val rootView = findViewById<View>(android.R.id.content)
            item.onDownloadClick(this, rootView)
        }

        // Setting the lifecycle owner keeps LiveData bindings in the overlay updating.
        // executePendingBindings applies the new item right away instead of on the next frame.
        binding.podcastOptionLayout.lifecycleOwner = this
        binding.podcastOptionLayout.executePendingBindings()
    }

    companion object {

        /**
         * Lets Java callers use PodcastFeedActivity.start without going through the companion.
         */
        @JvmStatic
        fun start(context: Context, podcast: Podcast) {
            // This entry point opens the program's podcast detail instead of this activity.
            ProgramDetailLinks.openPodcast(context, podcast.id.toString())
        }
    }
}
