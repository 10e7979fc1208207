/*
 * Shows one program's detail screen: a pager header built from the loaded show, an episode list, a
 * mini player and an options menu for favorite, share and audio output. The launch helper packs
 * the show id, an optional favorite id and a radio-context flag into the Intent, and the lazy
 * properties read them back. onCreate picks the live or on-demand player model from that flag and
 * asks ShowDetailViewModel to load the show. When the show arrives, the header and menu are
 * rebuilt and a page view is tracked. The episode observer then fills the adapter.
 */
package nl.obleria.npo.luister.show

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.dratarel.esap.core.binding.EnabledSubject
import com.dratarel.esap.player.metadata.MetadataRepository
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.ProgramSubscribeEvent
import nl.obleria.npo.analytics.events.tracking.page.ProgramPageViewEvent
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.base.BaseViewModel
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.databinding.FragmentBaseBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.mini.LuisterMiniPlayerView
import nl.obleria.npo.player.model.LiveNpoPlayerViewModel
import nl.obleria.npo.player.model.OnDemandNpoPlayerViewModel
import nl.obleria.npo.show.ShowHeaderPagerAdapter
import nl.obleria.npo.show.ShowDetailViewModel
import nl.obleria.npo.util.extensions.shareUrl

class LuisterShowDetailActivity : BaseBindingActivity<FragmentBaseBinding>() {

    @Inject
    lateinit var channelService: ChannelRepository

    @Inject
    lateinit var bookmarkModel: MetadataRepository

    private val showDetailViewModel: ShowDetailViewModel by viewModels { appComponent.viewModelFactory() }
    private val onDemandPlayerViewModel: OnDemandNpoPlayerViewModel by viewModels { appComponent.viewModelFactory() }
    private val livePlayerViewModel: LiveNpoPlayerViewModel by viewModels { appComponent.viewModelFactory() }
    /**
     * Always true, so shouldShowAudioOutputButton always returns true for this screen.
     */
    private val showsMiniPlayer: Boolean = true

    private val showId by lazy {
        intent.getStringExtra(SHOW_ID)
    }

    /**
     * Null when the Intent has no FAVORITE_ID, which happens when launch was given a null
     * favoriteId; bookmarkKey then falls back to showId.
     */
    private val favoriteId by lazy {
        if (intent.hasExtra(FAVORITE_ID)) {
            intent.getStringExtra(FAVORITE_ID)
        } else {
            null
        }
    }


    override val layoutResId: Int get() {
        return R.layout.luister_activity_show_detail
    }

    override fun shouldShowAudioOutputButton(): Boolean {
        return showsMiniPlayer
    }

    private lateinit var headerViewModel: BaseViewModel

    /**
     * Holds the observer registered in the last onPrepareOptionsMenu so the next call can remove
     * it before adding a new one.
     */
    private var castingObserver: Observer<Boolean>? = null

    /**
     * The mini player gets the first chance to consume Back; the activity closes only when
     * handleBackPressed returns false.
     */
    override fun onBackPressed() {
        if (binding.miniPlayer.handleBackPressed()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)

        // Starts as an empty header model; its fields are filled in the show observer and bound to
        // the layout in onStart.
        headerViewModel = BaseViewModel(null, null, null, null, null, null, null, false, null)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
        binding.miniPlayer.lockState = LuisterMiniPlayerView.LockState.NONE
        // The same flag picks the live or on-demand player model and is passed negated to the
        // episode adapter. For example, true selects livePlayerViewModel and passes false.
        val isInRadioContext = intent.getBooleanExtra(IS_IN_RADIO_CONTEXT, false)
        val playerViewModel =
            (if (isInRadioContext) livePlayerViewModel else onDemandPlayerViewModel)
        binding.list.addItemDecoration(
            DividerItemDecoration(this, RecyclerView.VERTICAL)
        )
        // The trailing lambda lets the adapter expand the mini player.
        val showDetailAdapter = ShowEpisodeAdapter(
            this, downloadStateViewModel2, playerViewModel, preferenceService, analyticsService,
            bookmarkKey(), !isInRadioContext
        ) { binding.miniPlayer.expand() }
        binding.miniPlayer.bind(
            playerViewModel,
            miniPlayerHelper
        )
        binding.list.adapter = showDetailAdapter
        binding.show = showDetailViewModel
        showDetailViewModel.show.observe(this, Observer { show ->
            if (show != null) {
                EnabledSubject(Observable.just(true)).subscribe(
                    NoOpBooleanConsumer
                )
                // Copies the show into the header. A missing broadcaster gives an empty subtitle,
                // presenters are joined with ", ", and the first CoverInfoScreen URL fills both
                // footer and tag.
                headerViewModel.apply {
                    title.p(show.name)
                    subtitle.p(show.broadcasters?.firstOrNull()?.name ?: "")
                    label.p(show.presentedBy.joinToString(separator = ", "))
                    caption.p(show.description)
                    footer.p(show.infoScreen.filterIsInstance<CoverInfoScreen>().firstOrNull()?.url)
                    tag.p(show.infoScreen.filterIsInstance<CoverInfoScreen>().firstOrNull()?.url)
                    name.p(
                        show.broadcasters?.firstOrNull()?.logoUrl?.let {
                            formatImageUrl(it)
                        }
                    )
                }
                // A new pager adapter is created on every show emission so the header reflects the
                // latest headerViewModel contents.
                binding.showDetailPager.adapter =
                    ShowHeaderPagerAdapter(
                        this@LuisterShowDetailActivity,
                        this@LuisterShowDetailActivity,
                        headerViewModel
                    )
                // Makes the menu rebuild now that show is known, so onCreateOptionsMenu can show
                // the share item when shareUrl is present.
                invalidateOptionsMenu()
                analyticsService.trackPageView(
                    ProgramPageViewEvent(
                        channelService.currentChannel?.name ?: "",
                        show.name ?: ""
                    )
                )
            }
        })
        // A missing SHOW_ID extra loads the empty id.
        showDetailViewModel.loadShow(showId ?: "")
        // Reads show.value with !!, so this relies on the show having been delivered before any
        // episode list.
        showDetailViewModel.episodes.observe(this, Observer { episodes ->
            val show = showDetailViewModel.show.value!!
            showDetailAdapter.show = show
            showDetailAdapter.submitList(episodes)
        })
    }

    /**
     * Prefers favoriteId over showId. For example, favoriteId null and showId "abc" give
     * "show_abc". If both are null, Kotlin's string template yields "show_null".
     */
    private fun bookmarkKey(): String {
        return "show_${favoriteId ?: showId}"
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_detail, menu)
        menu?.findItem(R.id.favorite)?.let {
            // blockingFirst waits on the UI thread for the first cache status; only an explicit
            // true selects the active icon, while false or null select the light one.
            if (bookmarkModel.getCacheStatus(bookmarkKey()).blockingFirst().toNullable() == true) {
                it.setIcon(R.drawable.ic_favorite_active)
            } else {
                it.setIcon(R.drawable.ic_favorite_light)
            }
        }
        // Share stays hidden while the show is not loaded or has no share URL.
        if (showDetailViewModel.show.value?.shareUrl.isNullOrEmpty()) {
            menu?.findItem(R.id.share)?.isVisible = false
        }
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up navigation finishes with the shared-element transition instead of starting a
            // parent activity.
            android.R.id.home -> {
                finishAfterTransition()
                true
            }
            R.id.favorite -> {
                toggleFavorite()
                true
            }
            R.id.share -> {
                shareShow()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun toggleFavorite() {
        bookmarkModel.removeItem(bookmarkKey())
        invalidateOptionsMenu()
        // Analytics are sent only when a loaded show has a name, both as a page event and as a
        // click event.
        showDetailViewModel.show.value?.name?.let { name ->
            analyticsService.trackEvent(AnalyticsPage.PROGRAM_SUBSCRIBE, name)
            analyticsService.trackClick(ProgramSubscribeEvent(name))
        }
    }

    private fun shareShow() {
        showDetailViewModel.show.value?.shareUrl?.let { url ->
            shareUrl(url)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // onPrepareOptionsMenu can run many times. Dropping the previous observer keeps only one
        // observer updating the current menu's audio output icon.
        castingObserver?.let { castViewModel2.isCasting.removeObserver(it) }
        val observer = Observer<Boolean> { isCasting ->
            menu?.findItem(R.id.audio_output_button)?.setIcon(
                ResourcesCompat.getDrawable(
                    resources,
                    if (isCasting) R.drawable.ic_audio_ouput_icon_luister_active_orange else R.drawable.ic_audio_ouput_icon_luister_white,
                    null
                )
            )
        }
        castingObserver = observer
        castViewModel2.isCasting.observe(this, observer)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
        // Rebinds the header model and lifecycle owner on each start so LiveData-backed fields
        // update while the activity is visible.
        binding.header = headerViewModel
        binding.lifecycleOwner = this
        binding.u()
    }

    private fun formatImageUrl(imageUrl: String): String {
        // Densities of 2 or more use the 3x image, and lower densities use 2x.
        val scaleFactor = when {
            resources.displayMetrics.density >= 2f -> 3
            else -> 2
        }
        return imageUrl.replace("@{size}", "@${scaleFactor}x")
            .replace("{color}", "WHITE")
    }

    companion object {

        private const val SHOW_ID = "SHOW_ID"
        private const val FAVORITE_ID = "FAVORITE_ID"
        private const val IS_IN_RADIO_CONTEXT = "IS_IN_RADIO_CONTEXT"

        private object NoOpBooleanConsumer : Consumer<Boolean> {
            override fun accept(value: Boolean) {
            }
        }

        /**
         * This is the entry point that writes the three extras read by the lazy properties and
         * onCreate.
         */
        fun launch(context: Context, showId: String, favoriteId: String?, isInRadioContext: Boolean) {
            context.startActivity(
                Intent(
                    context,
                    LuisterShowDetailActivity::class.java
                ).apply {
                    putExtra(SHOW_ID, showId)
                    // FAVORITE_ID is written only when non-null, which is what the hasExtra check
                    // in favoriteId depends on.
                    favoriteId?.let { putExtra(FAVORITE_ID, it) }
                    putExtra(IS_IN_RADIO_CONTEXT, isInRadioContext)
                })
        }
    }

}
