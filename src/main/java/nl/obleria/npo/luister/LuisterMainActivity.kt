/*
 * Hosts the listening section's main screen: a toolbar, a navigation drawer, a bottom navigation
 * bar and a mini player. It routes menu actions, launch flags and deep links either to a bottom
 * tab or to another activity. onCreate wires the data bindings and the LiveData observers. The
 * intent is read on create and again in onNewIntent, which first swaps it in with setIntent so
 * that handleDeepLink reads the new "action_url" extra. The mini player's state drives a
 * constraint change that moves the bottom navigation off screen, and the back key unwinds several
 * layers in a fixed order.
 */
package nl.obleria.npo.luister

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import timber.log.Timber
import javax.inject.Inject
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.audio_output.AudioOutputActivity
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.base.FragmentWrapperActivity
import nl.obleria.npo.data.model.LuisterCategory
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.databinding.MainBinding
import nl.obleria.npo.luister.detail.ProgramDetailLinks
import nl.obleria.npo.luister.home.LuisterMainViewModel
import nl.obleria.npo.luister.live_radio.LuisterLiveRadioActivity
import nl.obleria.npo.queue.QueueDownloadsActivity
import nl.obleria.npo.main.MainViewModel
import nl.obleria.npo.player.mini.LuisterMiniPlayerView
import nl.obleria.npo.player.model.ActiveNpoPlayerViewModel
import nl.obleria.npo.repository.PodcastStore
import nl.obleria.npo.util.DeepLinkParser
import nl.obleria.npo.util.DialogHelper
import nl.obleria.npo.util.MenuAction
import nl.obleria.npo.util.extensions.closeDrawerIfOpen
import nl.obleria.npo.util.handleMenuAction

class LuisterMainActivity : BaseBindingActivity<MainBinding>() {
    /**
     * Filled by appComponent.inject in onCreate; handed to handleMenuAction for every menu action
     * this activity does not route itself.
     */
    @Inject
    lateinit var channelService: ChannelRepository

    @Inject
    lateinit var luisterService: PodcastStore

    /**
     * Created lazily on first access through the app component's factory, as are the other two
     * view models below.
     */
    private val mainViewModel: MainViewModel by viewModels { appComponent.viewModelFactory() }

    val miniPlayer: LuisterMiniPlayerView
        get() = binding.miniplayer

    /**
     * Constant true, so shouldShowAudioOutputButton always returns true.
     */
    private val drawerEnabled = true
    /**
     * Mirrors the "luister_new_episodes_key" extra of the latest intent; onResume reapplies it to
     * the library badge, so the badge follows this flag rather than earlier removals.
     */
    private var newEpisodesExtra = false

    private val luisterMainViewModel: LuisterMainViewModel by viewModels { appComponent.viewModelFactory() }

    private val activeNpoPlayerViewModel: ActiveNpoPlayerViewModel by viewModels { appComponent.viewModelFactory() }

    enum class ToolbarMode {
        Menu, Back
    }

    /**
     * Replaces both the icon and the click listener, so the previous mode's listener stops
     * running. Menu opens the drawer from the start edge and logs a page and a click; Back pops
     * the fragment back stack.
     */
    fun setToolbarMode(mode: ToolbarMode) {
        when (mode) {
            ToolbarMode.Menu -> {
                binding.toolbar.setNavigationIcon(R.drawable.ic_hamburger)
                binding.toolbar.setNavigationOnClickListener {
                    binding.drawer.openDrawer(Gravity.START)

                    // Analytics
                    analyticsService.trackEvent(AnalyticsPage.HAMBURGER_MENU)
                    analyticsService.trackClick(TrackingEvent.HamburgerMenuEvent)
                }
            }

            ToolbarMode.Back -> {
                binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
                binding.toolbar.setNavigationOnClickListener {
                    // Pops synchronously; with an empty back stack it does nothing.
                    supportFragmentManager.popBackStackImmediate()
                }
            }
        }
    }

    /** Shows the fragment's title in the toolbar's title view. */
    fun setTitleText(@StringRes title: Int) {
        binding.titleView.setText(title)
    }

    /** Gives the app bar the fragment's background and tints the navigation icon in [iconColor]. */
    fun applyToolbarBackground(background: Drawable, @ColorInt iconColor: Int) {
        binding.appBar.background = background
        // Tints whatever icon is set at call time; the safe call skips tinting when the toolbar
        // has no navigation icon.
        binding.toolbar.navigationIcon?.setTint(iconColor)
    }

    /**
     * Each layer consumes the press and stops: fragment back stack, then the mini player, then an
     * open drawer, then a non-home tab. For example, on the search tab with everything closed, the
     * first press selects home and only the second reaches the default handling.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
            return
        } else if (binding.miniplayer.handleBackPress()) {
            return
        } else if (binding.drawer.closeDrawerIfOpen()) {
            return
        } else if (binding.bottomNav.selectedItemId != R.id.action_luister_home) {
            binding.bottomNav.selectedItemId = R.id.action_luister_home
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Set by createIntent, so a launch through it opens the sleep timer list on top of this
        // screen.
        if (intent.getBooleanExtra(launchTimerKey, false)) {
            startActivity(FragmentWrapperActivity.createIntent(this, FragmentWrapperActivity.ScreenType.TIMER_LIST))
        }

        // Needs the preference flag, an SDK above Q and a manufacturer name match that ignores
        // case. The flag is cleared only in the positive callback, so any other way of closing the
        // dialog shows it again on the next create.
        if (preferenceService.samsungBatterySaverNotice && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && Build.MANUFACTURER.contains("samsung", true)) {
            DialogHelper.showConfirmDialog(
                this,
                R.string.samsung_battery_saver_title,
                R.string.samsung_battery_saver_text,
                positiveLabelTextId = R.string.samsung_battery_saver_button,
                negativeLabelTextId = R.string.empty,
                successCallback = {
                    openBatterySettings()
                    preferenceService.samsungBatterySaverNotice = false
                }
            )
        }

        // Must precede the supportActionBar read further down, which is null until an action bar
        // is set.
        setSupportActionBar(binding.toolbar)

        // Reaching this screen marks onboarding as seen.
        preferenceService.isShowOnboarding = false

        // The local shadows the field; both receive the same value, and the local feeds
        // updateLibraryBadge below.
        val newEpisodesExtra = intent.getBooleanExtra("luister_new_episodes_key", false)
        this.newEpisodesExtra = newEpisodesExtra

        // Injection runs here; channelService is first read inside observer callbacks, which
        // LiveData delivers only once the activity is started.
        appComponent.inject(this)

        // EXPANDED slides the bottom navigation off screen; every other state brings it back.
        binding.miniplayer.miniPlayerState.observe(this) { state ->
            animateMiniPlayerExpansion(state == LuisterMiniPlayerView.MiniPlayerState.EXPANDED)
        }

        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowTitleEnabled(false)
            supportActionBar.setHomeActionContentDescription(R.string.navigation_menu_button)
        }

        setToolbarMode(ToolbarMode.Menu)

        binding.mainViewModel = mainViewModel
        binding.lifecycleOwner = this

        // Bound again in onResume with a newly created mini player.
        binding.miniplayer.bind(activeNpoPlayerViewModel, createMiniPlayer())

        // typeface and mainViewModel are data binding variables; executePendingBindings below
        // pushes them to the views at once.
        binding.typeface = ResourcesCompat.getFont(this, R.font.font_bottom_menu)

        // Non-tab actions with a known id switch tabs or open screens here, then close all
        // drawers. Tab actions and unknown ids go to handleMenuAction. Either path removes the
        // library badge when the library item is chosen. A null action throws at the !! below.
        mainViewModel.navigationEvents.observe(this) { action: MenuAction? ->
            if (!action!!.isTab) {
                when (action.item.itemId) {
                    // post defers the selection to the view's message queue, after pending layout.
                    R.id.action_luister_home -> binding.bottomNav.post {
                        binding.bottomNav.selectedItemId = R.id.action_luister_home
                    }

                    R.id.action_luister_library -> binding.bottomNav.post {
                        binding.bottomNav.selectedItemId = R.id.action_luister_library
                        // The library menu item and the favourites route set loading to false,
                        // while the downloads route sets it to true.
                        mainViewModel.loading.setValue(false)
                    }

                    R.id.action_luister_search -> binding.bottomNav.post {
                        binding.bottomNav.selectedItemId = R.id.action_luister_search
                    }

                    R.id.action_luister_category -> selectCategoryTab()
                    R.id.action_luister_favorites -> selectLibraryTabAndClearFlag()
                    R.id.action_luister_downloads -> selectLibraryTab()
                    R.id.action_luister_radio -> openLiveRadio()
                    R.id.action_timer_luister -> openSleepTimerList()
                    R.id.action_luister_cancel -> binding.drawer.closeDrawer(
                        Gravity.START
                    )
                    R.id.action_luister_playing_queue -> openPlayingQueue()
                    else -> handleMenuAction(action, this, analyticsService, channelService)
                }
                binding.drawer.closeDrawers()
            } else
                handleMenuAction(action, this, analyticsService, channelService)

            if (action.item.itemId == R.id.action_luister_library)
                binding.bottomNav.removeBadge(R.id.action_luister_library)
        }

        // Select the requested tab once, then stop listening
        mainViewModel.selectedItemId.observe(this) { itemId ->
            mainViewModel.selectedItemId.removeObservers(this)
            // The observer removed itself above, so only the first value switches tabs; a null
            // value falls back to home.
            binding.bottomNav.post {
                binding.bottomNav.selectedItemId = itemId ?: R.id.action_luister_home
            }
        }

        updateLibraryBadge(newEpisodesExtra)

        // Each category chosen in the view model opens its all-podcasts screen; a null value
        // throws at the !!.
        luisterMainViewModel.selectedCategory.observe(this) { c: LuisterCategory? ->
            startActivity(
                FragmentWrapperActivity.createIntentWithCategory(
                    this,
                    FragmentWrapperActivity.ScreenType.LUISTER_CATEGORY_ALL_PODCASTS,
                    c!!
                )
            )
        }
        binding.executePendingBindings()

        val deeplinkUrl = intent.getStringExtra("action_url")
        // On create, a null or empty extra skips deep linking. handleDeepLink itself returns early
        // only when the extra is null.
        if (!deeplinkUrl.isNullOrEmpty()) {
            handleDeepLink()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.newEpisodesExtra =
            intent != null && intent.getBooleanExtra("luister_new_episodes_key", false)
        // The new intent replaces the activity's intent, so its timer flag and deep link open
        // their screens as they do on create.
        setIntent(intent)
        // The timer flag opens the list here just as it does on create, and the deep link is
        // handled for every new intent.
        if (intent.getBooleanExtra(launchTimerKey, false)) openSleepTimerList()
        handleDeepLink()
    }

    override val layoutResId: Int
        get() = R.layout.activity_luister_main

    override fun shouldShowAudioOutputButton(): Boolean = drawerEnabled

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.audio_output_button -> {
                val intent = Intent(this, AudioOutputActivity::class.java)
                startActivity(intent)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Rebinds the mini player and reselects the current tab when it is home, library or category,
     * so selection handling runs again for those three. Other tabs are left as they are. The badge
     * is then set from the stored flag.
     */
    override fun onResume() {
        super.onResume()
        binding.miniplayer.bind(activeNpoPlayerViewModel, createMiniPlayer())
        binding.bottomNav.post {
            val id = binding.bottomNav.selectedItemId
            if (id == R.id.action_luister_home || id == R.id.action_luister_library || id == R.id.action_luister_category)
                binding.bottomNav.selectedItemId = id
        }
        updateLibraryBadge(newEpisodesExtra)
    }

    /**
     * The component name depends on whether the SDK is above N. If no activity matches, the
     * system's battery-optimisation list is tried instead, and a failure there is only logged.
     */
    private fun openBatterySettings() {
        val intent = Intent()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            intent.setComponent(
                ComponentName(
                    "com.samsung.android.lool",
                    "com.samsung.android.sm.ui.battery.BatteryActivity"
                )
            )
        } else {
            intent.setComponent(
                ComponentName(
                    "com.samsung.android.sm",
                    "com.samsung.android.sm.ui.battery.BatteryActivity"
                )
            )
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            try {
                val fallbackIntent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                startActivity(fallbackIntent)
            } catch (ex: Exception) {
                Timber.d(ex, "Could not start Samsung settings page")
            }
        }
    }

    /**
     * Even a 0 ms delay defers the change to the next turn of the message loop; deep links pass
     * 1000 ms.
     */
    private fun selectCategoryTab(delayMillis: Long = 0) {
        binding.bottomNav.postDelayed({
            binding.bottomNav.selectedItemId = R.id.action_luister_category
        }, delayMillis)
    }

    /**
     * The category id is sent both as slug and as a number. For example, "12" gives 12 for both,
     * while a non-numeric id such as "jazz" gives a null number and keeps only the slug.
     */
    private fun openAllPodcasts(categoryId: String) {
        // The name stays empty because only the id is known from the link.
        val startIntent = FragmentWrapperActivity.createIntentWithCategory(
            this,
            FragmentWrapperActivity.ScreenType.LUISTER_CATEGORY_ALL_PODCASTS,
            LuisterCategory(categoryId.toIntOrNull(), "", categoryId)
        )
        startActivity(startIntent)
    }

    /**
     * Used for downloads, both from the menu and from deep links, and sets loading to true after
     * switching.
     */
    private fun selectLibraryTab(delayMillis: Long = 0) {
        binding.bottomNav.postDelayed({
            binding.bottomNav.selectedItemId = R.id.action_luister_library
            mainViewModel.loading.setValue(true)
        }, delayMillis)
    }

    /**
     * Used for favourites and sets loading to false after switching; it is otherwise the same as
     * selectLibraryTab.
     */
    private fun selectLibraryTabAndClearFlag(delayMillis: Long = 0) {
        binding.bottomNav.postDelayed({
            binding.bottomNav.selectedItemId = R.id.action_luister_library
            mainViewModel.loading.setValue(false)
        }, delayMillis)
    }

    private fun openLiveRadio(station: String? = null) {
        val openLiveRadio = Intent(this, LuisterLiveRadioActivity::class.java)
        // The station extra is added only when a name is given; without it the live radio screen
        // opens with no station preset.
        if (station != null)
            openLiveRadio.putExtra("LUISTER_SELECTED_STATION", station)
        startActivity(openLiveRadio)
    }

    private fun openPodcastDetail(podcastId: String) {
        // Opens the program's podcast detail for this id.
        ProgramDetailLinks.openPodcast(this, podcastId)
    }

    private fun openPlayingQueue() {
        startActivity(QueueDownloadsActivity.createIntent(this))
    }

    private fun openSleepTimerList() {
        val intent = FragmentWrapperActivity.createIntent(
            this,
            FragmentWrapperActivity.ScreenType.TIMER_LIST
        )
        startActivity(intent)
    }

    /**
     * The badge is created on the first call and reused after that, with its colours reset on each
     * call. Only an exact true shows it, so false and null both hide it.
     */
    private fun updateLibraryBadge(showNewEpisodeMessage: Boolean?) {
        val libraryNotificationMessage = binding.bottomNav.getOrCreateBadge(R.id.action_luister_library)
        libraryNotificationMessage.setBackgroundColor(
            ContextCompat.getColor(
                this@LuisterMainActivity,
                R.color.colorAccent
            )
        )
        libraryNotificationMessage.setBadgeTextColor(
            ContextCompat.getColor(
                this@LuisterMainActivity,
                R.color.white
            )
        )

        libraryNotificationMessage.isVisible = java.lang.Boolean.TRUE == showNewEpisodeMessage
    }

    private fun animateMiniPlayerExpansion(isExpanded: Boolean) {
        // Clones the current constraints of the content layout, changes only the bottom
        // navigation's vertical anchors, then applies the result.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.contentLayout)
        val bottomNavigationId = binding.bottomNav.id

        if (isExpanded) {
            // expanded player: move the bottom nav below the screen
            constraintSet.clear(bottomNavigationId, ConstraintSet.BOTTOM)
            // Anchoring the top edge to the parent's bottom places the bar just below the visible
            // area.
            constraintSet.connect(bottomNavigationId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else {
            // bottom nav at the bottom of the screen
            constraintSet.clear(bottomNavigationId, ConstraintSet.BOTTOM)
            // The top anchor must be cleared, or the expanded state's top-to-bottom link would
            // stay and keep the bar off screen.
            constraintSet.clear(bottomNavigationId, ConstraintSet.TOP)
            constraintSet.connect(bottomNavigationId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }

        constraintSet.applyTo(binding.contentLayout)

        // Create transition between these states.
        TransitionManager.beginDelayedTransition(binding.contentLayout, AutoTransition())
    }

    fun expandMiniPlayerDelayed() {
        val slideAnimDelay =
            resources.getInteger(R.integer.mini_player_extending_delay).toLong()
        // The delay comes from an integer resource in milliseconds, and expand runs once it has
        // passed.
        binding.root.postDelayed({
            val miniPlayer = binding.miniplayer
            miniPlayer.expand()
        }, slideAnimDelay)
    }

    /**
     * Opens the screen that the deep link in the intent's "action_url" extra points to.
     */
    fun handleDeepLink() {
        // Without the extra there is nothing to do. A parse result of null, or an action with no
        // branch here, opens nothing.
        val deeplinkUrl = intent.getStringExtra("action_url") ?: return

        val uri = Uri.parse(deeplinkUrl)
        val deepLinkURL: DeepLinkParser.DeepLinkResult? = DeepLinkParser.parse(uri)

        if (deepLinkURL != null) {
            when (deepLinkURL.action) {
                // For these id-based actions the result's url field carries the id, and a null url
                // skips the action.
                DeepLinkParser.DeepLinkAction.OPEN_PODCAST_WITH_ID -> deepLinkURL.url?.let { openPodcastDetail(it) }

                // Opens the program's programme detail for this id.
                DeepLinkParser.DeepLinkAction.OPEN_PROGRAMME_WITH_ID -> deepLinkURL.url?.let {
                    ProgramDetailLinks.openProgramme(this, it)
                }

                // The library tab is selected after a 1000 ms delay.
                DeepLinkParser.DeepLinkAction.OPEN_DOWNLOAD -> selectLibraryTab(
                    delayMillis = 1000
                )

                DeepLinkParser.DeepLinkAction.OPEN_SUB_CHANNEL -> openLiveRadio()

                // Here url carries the station name, which becomes the live radio extra.
                DeepLinkParser.DeepLinkAction.OPEN_LUISTER_SUB_CHANNEL_WITH_NAME -> openLiveRadio(
                    deepLinkURL.url
                )

                DeepLinkParser.DeepLinkAction.OPEN_FAVORITE -> selectLibraryTabAndClearFlag(
                    1000
                )

                DeepLinkParser.DeepLinkAction.OPEN_QUEUE -> openPlayingQueue()

                DeepLinkParser.DeepLinkAction.OPEN_WAKE_SLEEP_TIMER -> openSleepTimerList()

                DeepLinkParser.DeepLinkAction.OPEN_LUISTER_POPULAIR -> {
                    val intent = FragmentWrapperActivity.createIntent(
                        this,
                        FragmentWrapperActivity.ScreenType.LUISTER_HOME_PODCASTS_LIST
                    )
                    startActivity(intent)
                }

                // The category tab is selected after a 1000 ms delay, like the library routes
                // above.
                DeepLinkParser.DeepLinkAction.OPEN_LUISTER_CATEGORY -> selectCategoryTab(delayMillis = 1000)

                DeepLinkParser.DeepLinkAction.OPEN_LUISTER_CATEGORY_WITH_ID -> deepLinkURL.url?.let {
                    openAllPodcasts(it)
                }

                else -> {
                    Timber.d("Deep linking to page that does not exist in Radio App $deepLinkURL")
                }
            }
        }
    }

    /**
     * Stores the lock state on the mini player view.
     */
    fun setMiniPlayerLockState(lockState: LuisterMiniPlayerView.LockState) {
        binding.miniplayer.lockState = lockState
    }

    companion object {
        /**
         * Read by onCreate and onNewIntent and written by createIntent.
         */
        private val launchTimerKey = "KEY_LAUNCH_TIMER"

        /**
         * The timer flag is always set, so every launch through this intent opens the sleep timer
         * list.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, LuisterMainActivity::class.java)
            intent.putExtra(launchTimerKey, true)
            return intent
        }
    }
}
