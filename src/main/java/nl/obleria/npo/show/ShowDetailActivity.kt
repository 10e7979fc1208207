/*
 * Shows one show's detail screen: a header filled from the loaded show, a bookmark control, a
 * share menu item, and an episode list whose rows can open a fading options overlay. onCreate
 * injects the repositories and picks the live or on-demand player view model from the
 * IS_IN_RADIO_CONTEXT extra. It then wires the episode adapter and mini player, and observes the
 * show and episode LiveData before asking the view model to load by SHOW_ID. The show observer
 * writes into the ScreenState that onStart binds, refreshes the bookmark UI and rebuilds the
 * options menu. The episodes observer reads the current show with !!, so a show must be present
 * whenever episodes arrive.
 */
package nl.obleria.npo.show

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import io.reactivex.Observable
import javax.inject.Inject
import com.dratarel.esap.core.binding.EnabledSubject
import com.dratarel.esap.player.metadata.MetadataRepository
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.base.ScreenState
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.Show
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.databinding.ShowDetailBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.detail.ProgramDetailLinks
import nl.obleria.npo.player.model.LiveNpoPlayerViewModel
import nl.obleria.npo.player.model.OnDemandNpoPlayerViewModel
import nl.obleria.npo.util.extensions.shareUrl

class ShowDetailActivity : BaseBindingActivity<ShowDetailBinding>() {
    /**
     * start never builds an intent for this activity; it only hands the show id to
     * ProgramDetailLinks.openProgramme.
     */
    companion object Launcher {
        /**
         * Opens the program's programme detail for the show; favoriteId and isInRadioContext were
         * extras of the older detail screen, which stays out.
         */
        fun start(context: Context, showId: String, favoriteId: String?, isInRadioContext: Boolean) {
            ProgramDetailLinks.openProgramme(context, showId)
        }
    }

    @Inject
    lateinit var channelService: ChannelRepository

    @Inject
    lateinit var bookmarkModel: MetadataRepository

    /**
     * The show observer writes this header state and onStart binds it as baseViewModel; it is
     * assigned in onCreate, which runs before both.
     */
    private lateinit var headerViewModel: ScreenState

    override val layoutResId = R.layout.activity_show_detail

    override fun shouldShowAudioOutputButton() = true

    private val showDetailViewModel: ShowDetailViewModel by viewModels {
        appComponent.viewModelFactory()
    }

    private val onDemandPlayerViewModel: OnDemandNpoPlayerViewModel by viewModels {
        appComponent.viewModelFactory()
    }

    private val livePlayerViewModel: LiveNpoPlayerViewModel by viewModels {
        appComponent.viewModelFactory()
    }

    /**
     * Null when the SHOW_ID extra is absent; loadShow then receives an empty string.
     */
    private val showId: String? by lazy {
        intent.getStringExtra("SHOW_ID")
    }

    /**
     * Null unless FAVORITE_ID is present; when set, it takes priority over showId in bookmarkId.
     */
    private val favoriteId: String? by lazy {
        if (intent.hasExtra("FAVORITE_ID")) {
            intent.getStringExtra("FAVORITE_ID")
        } else {
            null
        }
    }

    /**
     * Recomputed on each access: favoriteId null and showId "abc" gives "show_abc"; if both are
     * null, the template yields "show_null".
     */
    private val bookmarkId: String get() = "show_${favoriteId ?: showId}"

    override fun onBackPressed() {
        // When the mini player reports that it handled the press, the activity stays open.
        if (binding.miniPlayer.handleBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        // Every value starts null or false; the show observer fills title, subtitle and the other
        // fields once the show loads.
        headerViewModel = ScreenState(null, null, null, null, null, null, null, false, EnabledSubject())

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // A missing extra counts as false, which selects the on-demand player and passes true as
        // the adapter's flag.
        val isInRadioContext = intent.getBooleanExtra("IS_IN_RADIO_CONTEXT", false)

        val playerViewModel = when (isInRadioContext) {
            true -> livePlayerViewModel
            else -> onDemandPlayerViewModel
        }

        // bookmarkId is read once here, so the adapter keeps the string computed at creation.
        val adapter = ShowEpisodeAdapter(
            this,
            downloadStateViewModel,
            playerViewModel,
            preferenceService,
            analyticsService,
            bookmarkId,
            !isInRadioContext,
            { itemViewModel ->
                showPodcastOptions()

                // Each options tap rebinds the overlay to the tapped item and replaces all three
                // click listeners, so the buttons act on the latest item.
                val podcastBinding = binding.podcastOptionLayout
                podcastBinding.feedItem = itemViewModel
                podcastBinding.layoutFour.setOnClickListener {
                    shareShow()
                }
                podcastBinding.linksLayout.setOnClickListener {
                    itemViewModel.addOrOpenQueue(this, findViewById(android.R.id.content))
                }
                podcastBinding.contentLayout.setOnClickListener {
                    itemViewModel.onDownloadClick(this, findViewById(android.R.id.content))
                }
                // The lifecycle owner lets LiveData in the item refresh the overlay, and
                // executePendingBindings applies the new item before the fade-in shows it.
                podcastBinding.lifecycleOwner = this
                podcastBinding.executePendingBindings()
            },
            { hideHeaderBar() })

        binding.miniPlayer.setup(playerViewModel, createMiniPlayer())
        binding.list.adapter = adapter
        binding.showViewModel = showDetailViewModel

        showDetailViewModel.show.observe(this, Observer { show ->
            if(show == null){
                return@Observer
            }

            EnabledSubject(Observable.just(true)).subscribe {

            }

            // Put data in headerViewModel
            headerViewModel.run {
                title.value = show.name
                // Falls back to an empty string when there are no broadcasters or the first has no
                // name.
                subtitle.value = show.broadcasters?.firstOrNull()?.name ?: ""
                // Names are joined with commas, for example ["A", "B"] becomes "A, B".
                header.value = show.presentedBy.joinToString(", ")
                caption.value = show.description
                // Both label and tag receive the url of the first CoverInfoScreen, or null when
                // there is none.
                label.value = show.infoScreen.filterIsInstance<CoverInfoScreen>().firstOrNull()?.url
                tag.value = show.infoScreen.filterIsInstance<CoverInfoScreen>().firstOrNull()?.url
                // Null when there is no broadcaster or logo; otherwise the url is passed through
                // resizeCoverUrl.
                footer.value = show.broadcasters?.firstOrNull()?.logoUrl?.let { resizeCoverUrl(it) }
            }

            // Put extra bits in details UI
            binding.descriptionText?.text = show.description

            // Runs each time the show is emitted, so the icon and label follow the repository
            // state.
            updateBookmarkUi()
            binding.bookmarkIcon?.setOnClickListener {
                toggleFavorite()
            }

            // The menu may have been created before the show arrived; this shows its share item.
            invalidateOptionsMenu()

            // An empty string is sent in place of a missing channel slug or show name.
            val channel = channelService.currentChannel.slug ?: ""
            val name = show.name ?: ""
            analyticsService.trackPageLoad(Screen.GuideProgram(channel, name))
        })

        // Called after the show observer is registered, so the first emitted show reaches the
        // header.
        showDetailViewModel.loadShow(showId ?: "")

        showDetailViewModel.episodes.observe(this, Observer { episodes ->
            adapter.show = showDetailViewModel.show.value!!
            adapter.submitList(episodes)
        })

        val logoView = binding.podcastOptionLayout.logoView
        // Tapping the overlay's logo view is the way to dismiss the overlay.
        logoView.setOnClickListener {
            hidePodcastOptions()
        }
    }

    /**
     * Fills in the size and color placeholders of a cover url.
     */
    private fun resizeCoverUrl(url: String): String {
        val desiredResolution = if (resources.displayMetrics.density >= 2) 3 else 2
        return url.replace("@{size}", "@${desiredResolution}x")
            .replace("{color}", "WHITE")
    }

    private fun hideHeaderBar() {
        // Used as the adapter's second callback.
        binding.miniPlayer.collapse()
    }

    /**
     * Shares the current show
     */
    private fun shareShow() {
        // Nothing is shared when the show or its share url is null.
        showDetailViewModel.show.value?.shareUrl?.let {
            this@ShowDetailActivity.shareUrl(it)
        }
    }

    /**
     * Bookmark an item
     */
    private fun toggleFavorite() {
        // The refresh comes right after the removal so the icon matches the repository; analytics
        // is sent only when the show and its name are non-null.
        bookmarkModel.removeItem(bookmarkId)

        updateBookmarkUi()
        val show = showDetailViewModel.show.value ?: return
        show.name?.let {
            analyticsService.trackEvent(AnalyticsPage.PROGRAM_SUBSCRIBE, it)
            analyticsService.trackClick(TrackingEvent.ProgramSubscribeEvent(it))
        }
    }

    private fun showPodcastOptions() {
        // Stops the coordinator and its parents from intercepting touches while the overlay is up;
        // hidePodcastOptions releases this.
        binding.coordinator.requestDisallowInterceptTouchEvent(true)
        val podcastOptionLayoutView = binding.podcastOptionLayout.root
        podcastOptionLayoutView.visibility = View.VISIBLE
        // Alpha starts at 0 after the view is made visible, so it fades in over 300 ms.
        podcastOptionLayoutView.alpha = 0f
        podcastOptionLayoutView.animate().alpha(1f).setDuration(300L)
    }

    fun hidePodcastOptions() {
        binding.coordinator.requestDisallowInterceptTouchEvent(false)
        val podcastOptionLayoutView = binding.podcastOptionLayout.root
        podcastOptionLayoutView.alpha = 1f
        podcastOptionLayoutView.animate().alpha(0f).setDuration(300L)
        // The view becomes GONE 310 ms later, just after the 300 ms fade ends, so it stays drawn
        // while fading out.
        podcastOptionLayoutView.postDelayed({ podcastOptionLayoutView.visibility = View.GONE }, 310L)
    }

    /**
     * Update the UI for the bookmark icon and label
     */
    fun updateBookmarkUi() {
        // blockingFirst blocks the calling thread until the repository emits; an absent or null
        // status counts as not bookmarked.
        val isBookmarked = bookmarkModel.getCacheStatus(bookmarkId).blockingFirst().toNullable() == true

        val bookmarkLabelId = if (isBookmarked) {
            R.string.luister_added_to_bookmarks
        } else {
            R.string.luister_bookmark
        }

        val bookmarkColor = if (isBookmarked) {
            R.color.colorAccent
        } else {
            R.color.textColorFavInactive
        }

        val bookmarkIconRes = if (isBookmarked) {
            R.drawable.ic_luister_bookmarked
        } else {
            R.drawable.ic_luister_bookmark
        }

        binding.run {
            bookmarkIcon.setImageDrawable(ContextCompat.getDrawable(root.context, bookmarkIconRes))
            favoriteLabel.text = resources.getString(bookmarkLabelId)
            favoriteLabel.setTextColor(resources.getColor(bookmarkColor))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_detail, menu)

        // Uses the show value present when the menu is created, and again when the show arrives; a
        // missing or empty share url hides the share item.
        val shouldShowShareButton = !(showDetailViewModel.show.value?.shareUrl.isNullOrEmpty())
        // The share item is only hidden here; it stays inflated, so a later menu rebuild can show
        // it again.
        if (!shouldShowShareButton) {
            menu?.findItem(R.id.share)?.isVisible = false
        }

        super.onCreateOptionsMenu(menu)
        // Returning true displays the menu whatever super returns.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Home finishes the activity with any shared-element return transition instead of
                // navigating up.
                finishAfterTransition()
                true
            }
            R.id.share -> {
                shareShow()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start and rebinds the header state along with the lifecycle owner, so the
        // header LiveData drives the layout.
        binding.baseViewModel = headerViewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()
    }
}
