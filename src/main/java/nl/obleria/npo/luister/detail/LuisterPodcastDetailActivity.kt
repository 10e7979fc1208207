/*
 * Shows one podcast's detail screen. It picks the podcast from the launching intent, in this
 * order: a parcelled Podcast, a feed slug, or a Firebase dynamic link whose last path segment is
 * read as a numeric id. It passes that to LuisterPodcastDetailViewModel, whose podcast and feed
 * LiveData drive the observers in observeViewModel; these build the header ScreenState, the
 * episode adapter and the bookmark and sort labels. Taps go through the click handlers, which
 * change view model or MetadataRepository state and confirm with a Snackbar. A per-episode options
 * panel is filled when the adapter reports a tapped episode. launchIntent is shared state, set
 * before every handleIntent call and read again by the feed observer.
 */
package nl.obleria.npo.luister.detail

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import com.dratarel.esap.core.binding.EnabledSubject
import com.dratarel.esap.player.metadata.MetadataRepository
import com.dratarel.esap.player.model.PlayerItem
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import io.reactivex.Observable
import javax.inject.Inject
import nl.obleria.npo.AppConfig
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.audio_output.AudioOutputActivity
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.base.ScreenState
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.util.rss.RssFeed
import nl.obleria.npo.databinding.DetailBinding
import nl.obleria.npo.repository.PodcastStore
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.mini.LuisterMiniPlayerView
import nl.obleria.npo.player.model.ActiveNpoPlayerViewModel
import nl.obleria.npo.player.model.OnDemandNpoPlayerViewModel
import nl.obleria.npo.util.extensions.liveDataToObservable
import nl.obleria.npo.util.extensions.setIcon
import nl.obleria.npo.util.extensions.shareUrl
import timber.log.Timber

class LuisterPodcastDetailActivity : BaseBindingActivity<DetailBinding>() {

    @Inject
    lateinit var viewModelFactory: PodcastStore

    /**
     * Holds the favourite state per bookmark key; getCacheStatus(key).value.value is read as the
     * podcast's favourite flag.
     */
    @Inject
    lateinit var bookmarkModel: MetadataRepository

    private val viewModel: LuisterPodcastDetailViewModel by viewModels { appComponent.viewModelFactory() }
    private val onDemandPlayerViewModel: OnDemandNpoPlayerViewModel by viewModels { appComponent.viewModelFactory() }
    /**
     * Assigned only inside the podcast observer, so nothing may read it before the first podcast
     * value arrives.
     */
    private lateinit var headerViewModel: ScreenState
    private val activePlayerViewModel: ActiveNpoPlayerViewModel by viewModels { appComponent.viewModelFactory() }
    /**
     * The intent currently being handled; onNewIntent replaces it so handleIntent and the feed
     * observer both see the newest launch.
     */
    private var launchIntent: Intent? = null
    /**
     * Kept so onPrepareOptionsMenu can remove the previous observer before adding one bound to the
     * fresh menu; otherwise every menu preparation would add another observer.
     */
    private var castConnectedObserver: Observer<Any>? = null

    override val layoutResId: Int = R.layout.activity_luister_podcast_detail

    val miniPlayerEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_luister_podcast_home_button)
            setDisplayShowTitleEnabled(false)
        }

        // Injection must finish before any observer uses bookmarkModel.
        appComponent.inject(this)

        viewModel.playerState = downloadState
        binding.detailModel = viewModel

        binding.miniPlayer.attachPlayer(activePlayerViewModel, createMiniPlayer())
        binding.miniPlayer.lockState = LuisterMiniPlayerView.LockState.NONE
        binding.setLifecycleOwner(this)

        // Forces the binding to apply now, so the views match the model before the intent is
        // handled.
        binding.executePendingBindings()

        launchIntent = intent

        handleIntent()

        // The toolbar fader reaches full opacity once the app bar has scrolled this far: with a
        // 100 px threshold, an offset of -50 gives alpha 0.5 and an offset of -200 is clamped to
        // 1.
        val dividerFadeThreshold = resources.getDimensionPixelOffset(R.dimen.luister_podcast_detail_fader_height).toFloat()

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            binding.toolbarFader.alpha = (-verticalOffset / dividerFadeThreshold).coerceIn(0F, 1F)
        })


        observeViewModel()
        setupClickListeners()
    }

    // region Lifecycle

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_detail, menu)

        super.onCreateOptionsMenu(menu)
        return true
    }

    /**
     * The intent is stored before handleIntent runs because handleIntent reads launchIntent, not
     * its parameter.
     */
    override fun onNewIntent(intent: Intent?) {
        launchIntent = intent
        super.onNewIntent(intent)
        handleIntent()
        binding.executePendingBindings()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                finishAfterTransition()
                true
            }
            R.id.audio_output_button -> {
                startActivity(Intent(this, AudioOutputActivity::class.java))
                true
            }
            R.id.share -> {
                // Without a loaded podcast the share text is built with an empty title.
                sharePodcast(buildPodcastShareMessage(viewModel.podcast.value?.name ?: ""))
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        castConnectedObserver?.let { viewModel.castConnected.removeObserver(it) }
        // Registered with the activity as lifecycle owner; the value is cast to Boolean and
        // switches the audio output icon between its connected and idle drawables.
        castConnectedObserver = Observer<Any> {
            val castConnected = it as Boolean

            val audioOutputButton = menu?.findItem(R.id.audio_output_button)

            val icon = if (castConnected) R.drawable.ic_audio_ouput_icon_luister_active_orange else R.drawable.ic_audio_ouput_icon_luister_white

            audioOutputButton?.icon = ResourcesCompat.getDrawable(resources, icon, null)
        }
        viewModel.castConnected.observe(this, castConnectedObserver!!)

        return super.onPrepareOptionsMenu(menu)
    }

    // endregion

    // region Click Handlers

    private fun toggleBookmark() {
        // A null or non-true cached value counts as not favourited.
        val bookmarkKey = buildBookmarkKey()
        val item = bookmarkModel.getCacheStatus(bookmarkKey).value

        val isFavorited = item.value == true

        bookmarkModel.removeItem(bookmarkKey)
        // The flipped state goes to feedEmptyCheck, whose observer redraws the bookmark icon and
        // label.
        viewModel.feedEmptyCheck.value = !isFavorited

        val messageResId = if (isFavorited) R.string.serie_is_removed_from_favorites else R.string.serie_is_added_to_favorites
        // Removal shows the Snackbar icon tinted transparent; adding tints it with the accent
        // colour.
        val colorResId = if (isFavorited) R.color.transparent else R.color.colorAccent

        val message = getString(messageResId, viewModel.podcast.value?.name)
        val duration = resources.getInteger(R.integer.default_snackbar_duration)
        val snackbar = Snackbar.make(binding.miniPlayer, message, duration)

        snackbar.setIcon(this, R.drawable.ic_library, colorResId).show()

        analyticsService.trackEvent(AnalyticsPage.PODCAST_SUBSCRIBE, viewModel.feed.value?.title)
        analyticsService.trackClick(TrackingEvent.PodcastSubscribeEvent(viewModel.feed.value?.title ?: ""))
    }

    private fun toggleSortOrder() {
        // A null or true isSubscribedLiveData is treated as newest-first, so the message announces
        // the order being switched to. For example, null shows the "oldest" message and the value
        // is then set to false.
        val messageRes = if (viewModel.isSubscribedLiveData.value != false) R.string.luister_sorted_by_oldest_episode else R.string.luister_sorted_by_newest_episode
        val duration = resources.getInteger(R.integer.default_snackbar_duration)

        val snackbar = Snackbar.make(binding.root, messageRes, duration)
        snackbar.setIcon(this, R.drawable.ic_luister_sort, R.color.colorAccent).show()

        viewModel.setSubscribed(!(viewModel.isSubscribedLiveData.value ?: true))
    }

    /**
     * A stored position of -1 toggles: an episode at, say, position 1234 gets -1 and is shown as
     * played, while one already at -1 has its position and duration cleared to null.
     */
    private fun markEpisodePlayed(item: EpisodeDetailViewModel) {
        val currentPosition = item.playerMode.getPosition(item.playerItem as PlayerItem)

        // A stored position of -1 marks the episode as played
        val isRemoving = currentPosition != null && currentPosition == -1L

        if (isRemoving) {
            item.playerMode.updatePosition(item.playerItem as PlayerItem, null, null)
        } else {
            item.playerMode.updatePosition(item.playerItem as PlayerItem, -1L, item.playerItem.duration)
        }

        val messageRes = if (isRemoving) R.string.episode_marking_removed else R.string.episode_marked_as_played
        val colorRes = if (isRemoving) R.color.luister_divider_grey else R.color.luister_green

        val message = getString(messageRes)
        val duration = resources.getInteger(R.integer.default_snackbar_duration)
        val snackbar = Snackbar.make(binding.root, message, duration)
        snackbar.setIcon(this, R.drawable.ic_checkmark, colorRes).show()

        // Refreshes the options panel so its icon and text match the new position.
        updatePlayedIndicator(item)
    }

    private fun hidePodcastOptions() {
        // Lets the coordinator intercept touches again once the panel goes away.
        binding.coordinator.requestDisallowInterceptTouchEvent(false)
        binding.podcastOptionLayout.root.apply {
            alpha = 1F
            val alphaAnimator = animate().alpha(0F)
            alphaAnimator.duration = 300L
            // Runs 10 ms after the 300 ms fade, so the view becomes GONE only once it is fully
            // transparent.
            postDelayed({
                visibility = View.GONE
            }, 310L)
        }
    }

    private fun showPodcastOptionsPanel() {
        // Stops the coordinator from taking touches while the panel is open.
        binding.coordinator.requestDisallowInterceptTouchEvent(true)

        binding.podcastOptionLayout.root.apply {
            // Made visible at alpha 0 first, so the fade-in starts from transparent.
            visibility = View.VISIBLE
            alpha = 0F

            val alphaAnimator = animate().alpha(1F)
            alphaAnimator.duration = 300L
        }
    }

    private fun extendMiniPlayer() {
        val delay = resources.getInteger(R.integer.mini_player_extending_delay).toLong()
        binding.root.postDelayed({ binding.miniPlayer.extend() }, delay)
    }

    // endregion

    // region Private

    private fun handleIntent() {
        // launchIntent must be non-null here. A parcelled podcast wins over a slug, and only when
        // neither extra is present is the intent treated as a dynamic link.
        when {
            launchIntent!!.getParcelableExtra<Podcast?>("PODCAST") != null -> {
                viewModel.podcast.value = launchIntent!!.getParcelableExtra("PODCAST")
                // Here the podcast's url goes to setPodcastFeed, while the slug path passes the
                // slug to the same method.
                viewModel.setPodcastFeed(viewModel.podcast.value!!.url)
                return
            }
            launchIntent!!.getStringExtra("EXTRA_PODCAST_SLUG") != null -> {
                launchIntent!!.getStringExtra("EXTRA_PODCAST_SLUG")?.let { viewModel.setPodcastFeed(it) }
                return
            }
            else -> handleDeeplink()
        }
    }

    private fun buildBookmarkKey(): String {
        // The key is the configured prefix followed by the podcast id, e.g. the prefix then 42 for
        // id 42. It requires viewModel.podcast to be set, or the !! throws.
        return "${AppConfig.getPodcastIdPrefix()}${viewModel.podcast.value!!.id}"
    }

    private fun handleDeeplink() {
        val deepLink = launchIntent

        // Listeners registered with the activity are removed by Play Services when the activity
        // stops.
        deepLink?.let {
            Firebase.dynamicLinks
                    .getDynamicLink(deepLink)
                    .addOnSuccessListener(this, OnSuccessListener { pendingDynamicLinkData ->
                        val link = pendingDynamicLinkData?.link
                        // A link ending in "/123" loads podcast 123; a missing link or a
                        // non-numeric segment does nothing.
                        val pathSegment = link?.lastPathSegment
                        pathSegment?.let {
                            val podcastId = pathSegment.toIntOrNull()
                            podcastId?.let { viewModel.getPodcastWithId(it) }
                        }
                    })
                    .addOnFailureListener(this, DeeplinkFailureListener)
        }
    }

    // endregion

    // region Utility functions

    private fun sharePodcast(podcastUrl: String) {
        // Receives the full share message with the titles, which is handed on to shareUrl.
        shareUrl(podcastUrl)
        analyticsService.trackEvent(AnalyticsPage.PODCAST_SHARE, viewModel.feed.value?.title)
        analyticsService.trackClick(TrackingEvent.PodcastShareEvent(viewModel.feed.value?.title ?: ""))
    }

    private fun updatePlayedIndicator(item: EpisodeDetailViewModel) {
        val currentPosition = item.playerMode.getPosition(item.playerItem as PlayerItem)
        // Uses the same -1 played marker as markEpisodePlayed; a null position counts as not
        // played.
        val isPlayed = currentPosition != null && currentPosition == -1L

        val messageRes = if (isPlayed) R.string.luister_episode_is_played else R.string.luister_mark_episode_as_played
        val colorRes = if (isPlayed) R.color.luister_green else R.color.luister_divider_grey

        binding.podcastOptionLayout.markEpisodeIcon.setColorFilter(ContextCompat.getColor(this, colorRes), PorterDuff.Mode.SRC_IN)
        binding.podcastOptionLayout.markEpisodeText.text = getString(messageRes)
    }

    private fun buildPodcastShareMessage(podcastTitle: String): String {
        return getString(R.string.luister_share_message_podcast, podcastTitle)
    }

    private fun buildEpisodeShareMessage(podcastTitle: String, episodeTitle: String): String {
        return getString(R.string.luister_share_message_podcast_episode, podcastTitle, episodeTitle)
    }

    // endregion



    // region ViewModel

    private fun observeViewModel() {
        viewModel.podcast.observe(this, Observer<Any> {
            val podcast = it as Podcast
            // The seed value false only starts the chain and is never emitted itself; what comes
            // out is, for each feed value, whether it has any items. That drives the header's
            // EnabledSubject.
            val feedObservable = Observable.just(false).concatMap {
                viewModel.feed.liveDataToObservable(this).map { it.items.isNotEmpty() }
            }

            this@LuisterPodcastDetailActivity.headerViewModel = ScreenState(podcast.name, null, null, podcast.description, podcast.imageUrl, podcast.thumbUrl, null, false, EnabledSubject(feedObservable))
            binding.baseModel = headerViewModel
            binding.podcastDescription.text = headerViewModel.caption.value
            analyticsService.trackEvent(AnalyticsPage.PODCAST_FEED, podcast.name)
            analyticsService.trackPageLoad(Screen.PodcastDetail(podcast.name ?: "", podcast.author ?: ""))
            // Reads the starting favourite flag from the repository, so the bookmark observer
            // shows the stored state.
            viewModel.feedEmptyCheck.value = bookmarkModel.getCacheStatus(buildBookmarkKey()).value.value
        })

        viewModel.feed.observe(this, Observer<Any> {
            val feed = it as RssFeed

            // Without a podcast in the intent, build one from the loaded feed
            if (launchIntent!!.getParcelableExtra<Podcast?>("PODCAST") == null) {
                val firstItem = feed.items.firstOrNull() ?: return@Observer
                val podcastId = feed.identifier?.filter { it.isDigit() }?.toIntOrNull() ?: 1
                // Setting podcast re-runs the podcast observer, which fills the header and the
                // bookmark state.
                viewModel.podcast.value = Podcast(podcastId, firstItem.mid, feed.title
                        ?: "", feed.description
                        ?: "", feed.name ?: "", feed.atomLink, null, feed.imageUrl ?: "", feed.imageUrl
                        ?: "")
            }

            val playerDownloadState = downloadState
            val playerViewModel = onDemandPlayerViewModel
            val preferences = preferenceService
            val analytics = analyticsService
            // Safe to build only here, after a podcast exists either from the intent or from the
            // block above.
            val bookmarkKey = buildBookmarkKey()
            // The first callback opens the options panel for a tapped episode; the second extends
            // the mini player after a delay.
            val podcastAdapter = PodcastDetailAdapter(feed, this@LuisterPodcastDetailActivity, playerDownloadState, playerViewModel, preferences, analytics, bookmarkKey, { itemViewModel: EpisodeDetailViewModel ->
                showPodcastOptionsPanel()

                val optionLayout = binding.podcastOptionLayout

                optionLayout.detailViewModel = itemViewModel

                updatePlayedIndicator(itemViewModel)

                // The listeners are replaced on every tap, so each one acts on the episode that
                // opened the panel.
                optionLayout.controlsLayout.setOnClickListener {
                    markEpisodePlayed(itemViewModel)
                }

                optionLayout.headerLayout.setOnClickListener {
                    val podcastName = viewModel.podcast.value!!.name ?: ""
                    val episodeTitle = itemViewModel.rssItem.title
                    sharePodcast(buildEpisodeShareMessage(podcastName, episodeTitle ?: ""))
                }

                optionLayout.actionsLayout.setOnClickListener {
                    itemViewModel.onQueueButtonClicked(this, findViewById(android.R.id.content))
                }

                optionLayout.contentLayout.setOnClickListener {
                    itemViewModel.onDownloadClick(this, findViewById(android.R.id.content))
                }

                optionLayout.setLifecycleOwner(this)
                optionLayout.executePendingBindings()
            }, { this@LuisterPodcastDetailActivity.extendMiniPlayer() })
            binding.list.apply {
                // The list is submitted before the adapter is attached to the RecyclerView.
                podcastAdapter.submitList(feed.items)
                this.adapter = podcastAdapter
            }
        })

        viewModel.isSubscribedLiveData.observe(this, Observer<Any> {
            // True is shown as "newest" and false as "oldest", matching the flag toggleSortOrder
            // flips.
            binding.sortLabel.text = if (it as Boolean) {
                resources.getString(R.string.newest)
            } else {
                resources.getString(R.string.oldest)
            }
        })

        // Despite its name, this value carries the favourite flag set by toggleBookmark and the
        // podcast observer.
        viewModel.feedEmptyCheck.observe(this, Observer<Any> {
            val isFavorite = it as Boolean
            val labelRes = if (isFavorite) R.string.luister_added_to_bookmarks else R.string.luister_bookmark
            val textColor = if (isFavorite) R.color.colorAccent else R.color.textColorPrimary
            val drawableId = if (isFavorite) R.drawable.ic_luister_bookmarked else R.drawable.ic_luister_bookmark

            binding.imageView.setImageDrawable(ContextCompat.getDrawable(binding.root.context, drawableId))
            binding.favoriteLabel.text = resources.getString(labelRes)
            binding.favoriteLabel.setTextColor(resources.getColor(textColor))
        })

        // feedEmpty signals a load that produced no episodes.
        viewModel.feedEmpty.observe(this, Observer<Any> {
            if (it as Boolean) {
                val snackbarMessageRes = R.string.luister_no_episodes_found
                val message = getString(snackbarMessageRes)
                val duration = resources.getInteger(R.integer.default_snackbar_duration)
                val snackbar = Snackbar.make(binding.root, message, duration)
                snackbar.setIcon(this, R.drawable.ic_error).show()

                // Reset to false after showing, so each empty signal produces one Snackbar.
                viewModel.feedEmpty.value = false
            }
        })
    }

    // endregion

    // region Click Listeners

    private fun setupClickListeners() {
        // The icon and the label both toggle the bookmark.
        binding.imageView.setOnClickListener {
            toggleBookmark()
        }

        binding.favoriteLabel.setOnClickListener {
            toggleBookmark()
        }

        binding.actionsLayout.setOnClickListener {
            toggleSortOrder()
        }

        // Tapping the panel's cover image closes the options panel.
        binding.podcastOptionLayout.coverImage.setOnClickListener {
            hidePodcastOptions()
        }
    }

    // endregion

    companion object {
        /**
         * Exposed as a static method so Java callers can start the screen without the companion
         * reference.
         */
        @JvmStatic
        fun startWithPodcastModel(context: Context, podcast: Podcast) {
            val intent = Intent(context, LuisterPodcastDetailActivity::class.java)
            // handleIntent and the feed observer look up this same "PODCAST" key.
            intent.putExtra("PODCAST", podcast)
            ContextCompat.startActivity(context, intent, null)
        }

        fun startFromSlug(context: Context, rssFeedSlug: String) {
            val intent = Intent(context, LuisterPodcastDetailActivity::class.java)
            // Read back in handleIntent and passed as-is to setPodcastFeed.
            intent.putExtra("EXTRA_PODCAST_SLUG", rssFeedSlug)
            ContextCompat.startActivity(context, intent, null)
        }
    }


    /**
     * One shared listener instance; failures are only logged at debug level and leave the screen
     * without a podcast.
     */
    private object DeeplinkFailureListener : OnFailureListener {
        override fun onFailure(exception: Exception) {
            Timber.d(exception, "Failed to parse deeplink uri")
        }
    }
}
