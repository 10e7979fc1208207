/*
 * Hosts the app's main screen: the navigation graph and bottom bar, the mini player bar, the
 * network monitor, deep links and the link to the player service. onCreate wires these in a fixed
 * order and ends by handling the launching intent; later intents arrive through onNewIntent and
 * wait for onboarding before they open. The mini player draws only from playerViewModel LiveData:
 * state, progress, cast status and a combined item, now-playing and program triple. Coroutines in
 * lifecycleScope are cancelled when the network drops. serviceBound carries the result of the bind
 * made in onResume to the unbind in onDestroy.
 */
package nl.obleria.npo.luister

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.player.setup.CastManager
import app.ui.binding.MainActivityBinding
import app.ui.binding.MiniPlayerBinding
import extensions.getConnectivityManager
import extensions.loadImage
import helpers.isBackgroundNotificationGranted
import io.sentry.Sentry
import player.PlayerItem
import player.broadcasters
import player.formatPlayerTitle
import java.time.LocalDateTime
import java.time.ZoneOffset
import javax.inject.Inject
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.OfflinePlayerItem
import nl.obleria.npo.luister.data.model.PlayerItemType
import nl.obleria.npo.luister.data.model.PlayerState
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.data.service.DataStoreManager
import nl.obleria.npo.luister.data.service.FirebasePushNotificationService
import nl.obleria.npo.luister.main.MainViewModel
import nl.obleria.npo.luister.player.PlayerControlSheetFragment
import nl.obleria.npo.luister.player.PlayerService
import nl.obleria.npo.luister.player.PlayerViewModel
import nl.obleria.npo.luister.podcast.category.PodcastCategoriesViewModel
import nl.obleria.npo.luister.util.DeepLinkUtil
import nl.obleria.npo.luister.util.extensions.hasNotificationPermission
import nl.obleria.npo.luister.util.extensions.isConnected
import nl.obleria.npo.luister.util.extensions.navigateSafely
import nl.obleria.npo.luister.util.extensions.showStopCastingDialog
import permissions.requestNotificationPermission
import playback.LiveProgress
import app.model.NowPlayingItem as NowPlaying
import playback.OnDemandProgress
import timber.log.Timber
import widgets.replaceMenu

/**
 * Deprecated platform calls are used below, such as onRequestPermissionsResult.
 */
@Suppress("DEPRECATION")
class MainActivity : MainActivityBase() {
    @Inject
    lateinit var channelService: ChannelService

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Internal so that helper classes given this activity, such as PlayerServiceConnection, can
     * reach the same view model instance.
     */
    internal val playerViewModel: PlayerViewModel by viewModels()
    private val podcastCategoriesViewModel: PodcastCategoriesViewModel by viewModels()

    internal var pendingAction: (() -> Unit)? = null
    /**
     * Holds the result of the last bindService call. onDestroy unbinds only while this is true and
     * clears it only after unbindService succeeds.
     */
    internal var serviceBound: Boolean = false
    /**
     * Read by updateMobileAuthorized. When it is null, or it returns null, no authorization
     * observer is added.
     */
    internal var mobileAuthorizedProvider: (() -> LiveData<Boolean>?)? = null

    private lateinit var binding: MainActivityBinding

    /**
     * Lazy because the NavHostFragment exists only after setContentView in onCreate. Reading this
     * earlier makes findFragmentById return null, and the cast then throws.
     */
    internal val navController: NavController by lazy {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment
        navHost.navController
    }

    /**
     * Needs binding, so it must not be read before onCreate has inflated the layout.
     */
    val miniPlayerBinding: MiniPlayerBinding by lazy {
        binding.miniControls
    }

    /**
     * Every epoch-second conversion in the progress observer uses this UTC offset, so start, end
     * and now are measured on the same scale.
     */
    private val zoneOffset: ZoneOffset by lazy { ZoneOffset.UTC }

    /**
     * switchMap drops the previous source whenever currentPlayerItem changes. Only the triple for
     * the current item reaches the mini player observer.
     */
    private val playingInfo: LiveData<Triple<PlayerItem?, NowPlaying?, Program?>> by lazy {
        playerViewModel.currentPlayerItem.switchMap(PlayingInfoSwitchMapper(this))
    }

    internal val serviceConnection = PlayerServiceConnection(this)

    /**
     * Each value passes through unchanged. The observer in setupPlayerControls uses it to show or
     * hide the play and audio output buttons together.
     */
    private val showMiniPlayerControls: LiveData<Boolean> by lazy {
        playerViewModel.miniPlayerVisibility.map {
            it
        }
    }

    /**
     * asLiveData collects the back stack flow only while this LiveData has an active observer.
     */
    val navigationHistory: LiveData<Pair<NavDestination?, NavDestination?>> by lazy {
        NavigationHistoryMapper(navController.currentBackStackEntryFlow, this).asLiveData()
    }

    /**
     * Every callback hops to the main thread with runOnUiThread. ConnectivityManager calls these
     * on its own thread, and LiveData.value may only be set on the main thread.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            runOnUiThread {
                mainViewModel.visibleState.value = true
                setupNowPlayingInfo()
                val state = playerViewModel.playerState.value
                // After a reconnect, playback restarts only from a failed or inactive player. A
                // paused or playing player is left as it is.
                if (state == PlayerState.ERROR || state == PlayerState.INACTIVE) {
                    playerViewModel.resumeOrPlay()
                }
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            runOnUiThread {
                mainViewModel.visibleState.value = false
                // cancelChildren stops every coroutine launched in lifecycleScope by this
                // activity. That includes any deep link still waiting for onboarding, not only
                // network work; the unbind collector is started again.
                cancelPendingWork()
            }
        }

        // Handled like onLost: the UI is marked offline and lifecycleScope work is cancelled.
        override fun onUnavailable() {
            super.onUnavailable()

            runOnUiThread {
                mainViewModel.visibleState.value = false
                cancelPendingWork()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Insets are set up first so the navigation host and bottom bar get padding from the first
        // layout pass.
        setupWindowInsets()

        // The graph must be set here before handleIntent runs below, because deep links navigate
        // through navController.
        setupNavigation()

        setupPlayerControls()

        initCastListener()

        registerNetworkCallback()

        setupPodcastCategoriesObserver()

        // restorePlayerState runs after the observers in setupPlayerControls exist, so the
        // restored item and state reach the mini player.
        refreshPlayerFromChannel()

        setupUnbindListener()

        // The permission is requested only on the first start after onboarding, when the intent
        // carries this marker and permission is still missing. The trailing lambda turns on both
        // notification settings, and the first lambda does nothing.
        if (intent.getStringExtra("PREVIOUS_ACTIVITY_KEY") == ONBOARDING_ACTIVITY &&
            !hasNotificationPermission()
        ) {
            requestNotificationPermission({ }) {
                dataStoreManager.apply {
                    setNotificationsAllowed(true)
                    setPushNotificationsForNewEpisodes(true)
                }
            }
        }

        FirebasePushNotificationService.initialize()
        // The launching intent is handled at once, without the onboarding wait that
        // handleDeepLinkWhileRunning adds for later intents.
        handleIntent(intent)
    }

    /**
     * Runs from onResume, so a bind is attempted on every resume while the background notification
     * check passes. It runs as a coroutine in lifecycleScope, so a network loss before it finishes
     * cancels it.
     */
    private fun startPlayerService() {
        lifecycleScope.launch {
            if (this@MainActivity.isBackgroundNotificationGranted()) {
                serviceBound = bindService(
                    Intent(this@MainActivity, PlayerService::class.java),
                    serviceConnection,
                    BIND_AUTO_CREATE
                )
            }
        }
    }

    /**
     * Used for intents delivered while the activity is already running. Unlike handleIntent, it
     * does not check the luister_new_episodes_key flag; openDeepLink itself ignores an intent with
     * neither action_url nor data. cancelPendingWork also cancels a link that is still waiting
     * here.
     */
    private fun handleDeepLinkWhileRunning(intent: Intent) {
        lifecycleScope.launch {
            // Opens the link only once onboarding is complete. Collection stops at the first
            // emission of true, so the link is opened at most once.
            dataStoreManager.isOnboardingShown().first { completed -> completed }
            openDeepLink(intent)
        }
    }

    /**
     * The icon follows isCasting: active drawable while casting, inactive otherwise.
     */
    private fun observeAudioOutput() {
        playerViewModel.isCasting.observe(this) { isCasting ->
            binding.miniControls.audioOutputIcon.setImageResource(if (isCasting) R.drawable.ic_audio_ouput_active else R.drawable.ic_audio_ouput_inactive)
        }
    }

    /**
     * Two cases open a link. The first is a plain URL in data with no action_url, e.g. a tapped
     * https link. The second is an action_url together with luister_new_episodes_key set to true.
     * An action_url without that flag is ignored, as is an intent with neither field.
     */
    internal fun handleIntent(intent: Intent) {
        when {
            intent.getStringExtra("action_url").isNullOrEmpty() &&
                !intent.dataString.isNullOrEmpty() -> openDeepLink(intent)

            intent.getStringExtra("action_url").isNullOrEmpty().not() && intent.getBooleanExtra(
                "luister_new_episodes_key",
                false
            ) -> openDeepLink(intent)

            else -> Unit
        }
    }

    /**
     * DeepLinkUtil.resolve maps the link to an action plus an optional slug; a null result does
     * nothing. Each WITH_ID action navigates only when the slug is non-null. navigateSafely is
     * used for every navigation here.
     */
    private fun handleDeepLink(deepLink: DeepLinkUtil.DeepLink) {
        Timber.d("fcm handleDeepLink()")

        DeepLinkUtil.resolve(deepLink)?.let { deepLinkResult ->
            when (deepLinkResult.action) {
                DeepLinkUtil.DeepLinkResultAction.OPEN_PODCAST -> navController.navigateSafely(
                    GlobalDirections.actionPodcastCategoryOverview(null, null)
                )

                DeepLinkUtil.DeepLinkResultAction.OPEN_PODCAST_WITH_ID -> {
                    deepLinkResult.slug?.let { navController.navigateSafely(GlobalDirections.actionPodcastDetail(null, it)) }
                }

                DeepLinkUtil.DeepLinkResultAction.OPEN_R4_PLAYLIST -> navController.navigateSafely(
                    GlobalDirections.actionClassicalPlaylists()
                )

                DeepLinkUtil.DeepLinkResultAction.OPEN_R4_PLAYLIST_WITH_ID -> {
                    deepLinkResult.slug?.let { navController.navigateSafely(GlobalDirections.actionClassicalPlaylistDetail(null, it)) }
                }

                DeepLinkUtil.DeepLinkResultAction.OPEN_R4_CONCERT -> navController.navigateSafely(
                    GlobalDirections.actionClassicalConcerts()
                )

                DeepLinkUtil.DeepLinkResultAction.OPEN_R4_CONCERT_WITH_ID -> {
                    deepLinkResult.slug?.let { navController.navigateSafely(GlobalDirections.actionClassicalConcertDetail(null, it)) }
                }

                DeepLinkUtil.DeepLinkResultAction.OPEN_WEB -> {
                    // Web links are not handled here
                }

                DeepLinkUtil.DeepLinkResultAction.OPEN_PROGRAMME -> navController.navigateSafely(
                    GlobalDirections.actionPrograms()
                )

                DeepLinkUtil.DeepLinkResultAction.OPEN_PROGRAMME_WITH_ID -> {
                    deepLinkResult.slug?.let { navController.navigateSafely(GlobalDirections.actionProgramDetail(null, it)) }
                }

                // Finds the flavor_channels entry whose last dash-separated part equals the slug,
                // e.g. an entry "x-y" for slug "y". It then plays the theme channel whose name
                // equals that whole entry. Nothing plays if themeChannelsLiveData has no value yet
                // or no channel name matches.
                DeepLinkUtil.DeepLinkResultAction.OPEN_SUB_CHANNEL -> {
                    channelService.themeChannelsLiveData.value?.find { channel ->
                        channel.name == resources.getStringArray(R.array.flavor_channels)
                            .find { deepLinkResult.slug == it.split("-").last() }
                    }?.let {
                        playerViewModel.playRadio(it.slug)
                    }
                }

                else -> {
                    // Any other resolved action is only logged.
                    Timber.i("Deep linking to page that does not exist in Example apps $deepLinkResult")
                }
            }
        }
    }

    /**
     * When both fields are present, action_url wins. Both paths are passed on as PUSH links.
     */
    private fun openDeepLink(intent: Intent) {
        val deepLinkUrl = intent.getStringExtra("action_url")
        val webUrl = intent.dataString

        Timber.i("fcm openDeepLink() w:$webUrl ph:$deepLinkUrl")

        if (deepLinkUrl.isNullOrEmpty() && !webUrl.isNullOrEmpty()) {
            val deepLink = webUrl
                .replace(
                    Regex("^(https://links.example/|http://links.example/|https://www.listen.example/|http://www.listen.example/)"),
                    "npoluister://"
                )
                .replace("npoluister://podcasts/", "npoluister://podcast/")
                .toUri()

            handleDeepLink(DeepLinkUtil.DeepLink(deepLink, DeepLinkUtil.DeepLinkType.PUSH))

            Timber.i("fcm openDeepLink() web: ${deepLink}")
        } else if (!deepLinkUrl.isNullOrEmpty()) {
            val deepLink = deepLinkUrl.toUri()

            handleDeepLink(DeepLinkUtil.DeepLink(deepLink, DeepLinkUtil.DeepLinkType.PUSH))

            Timber.i("fcm openDeepLink() push: $deepLinkUrl")
        }
    }

    /**
     * Must run after NavigationUI.setupWithNavController in setupNavigation. The item listener set
     * here replaces the one that call installs, so tab taps use these options.
     */
    private fun setupBottomNav() {
        // Single top stops a second copy of a tab from stacking. Popping to the start destination,
        // not inclusive, clears each tab's history down to the start screen. Back from any tab
        // therefore returns to that start screen.
        val navOptions = NavOptions
            .Builder()
            .setLaunchSingleTop(true)
            .setEnterAnim(R.anim.fade_in)
            .setExitAnim(R.anim.fade_out)
            .setPopEnterAnim(R.anim.fade_in)
            .setPopExitAnim(R.anim.fade_out)
            .setPopUpTo(
                navController.graph.startDestinationId,
                inclusive = false
            )
            .build()

        binding.bottomNavigation.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.homeFragment -> {
                    navController.navigate(R.id.homeFragment, null, navOptions)
                    true
                }

                R.id.searchFragment -> {
                    navController.navigate(R.id.searchFragment, null, navOptions)
                    true
                }

                R.id.libraryFragment -> {
                    navController.navigate(R.id.libraryFragment, null, navOptions)
                    true
                }

                R.id.accountMenuFragment -> {
                    navController.navigate(R.id.accountMenuFragment, null, navOptions)
                    true
                }

                else -> true
            }
        }
    }

    /**
     * The app draws behind the system bars, so the padding below is the only thing that keeps
     * content clear of them.
     */
    private fun setupWindowInsets() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val bottomNav = binding.bottomNavigation

        // Passes the same insets to each child and returns them unchanged. Every child, including
        // the navigation host, receives the full insets rather than what an earlier sibling
        // leaves.
        binding.mainLayout.setOnApplyWindowInsetsListener { view: View, windowInsets: WindowInsets ->
            val child = view as ViewGroup
            repeat(child.childCount) { i -> child.getChildAt(i).dispatchApplyWindowInsets(windowInsets) }
            windowInsets
        }

        // The bottom bar is hidden while the keyboard shows. Bottom padding is the larger of the
        // system bar and keyboard insets. For example, with a 48px navigation bar and a 300px
        // keyboard, the padding is 300; with the keyboard closed, it is 48.
        ViewCompat.setOnApplyWindowInsetsListener(binding.navFragment) { _, insets: WindowInsetsCompat ->
            bottomNav.isGone =
                insets.isVisible(WindowInsetsCompat.Type.ime())

            val insetsCompat: Insets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.ime()
            )

            binding.navFragment.updatePadding(bottom = insetsCompat.bottom)
            insets
        }
    }

    /**
     * Sets the graph in code with homeFragment as the start destination. setupBottomNav's pop
     * target depends on this start destination.
     */
    private fun setupNavigation() {
        val navGraph = navController.navInflater.inflate(R.navigation.main_nav_graph)
        navGraph.setStartDestination(R.id.homeFragment)
        navController.graph = navGraph

        val bottomNav = binding.bottomNavigation

        NavigationUI.setupWithNavController(bottomNav, navController, false)
        // In edit mode the bar turns transparent and its items are gone, but the bar view itself
        // keeps its place in the layout.
        mainViewModel.editMode.observe(this) {
            if (it) {
                binding.bottomNavigation.alpha = 0f

                for (item in binding.bottomNavigation.children) {
                    item.isGone = true
                }
            } else {
                binding.bottomNavigation.alpha = 1f

                for (item in binding.bottomNavigation.children) {
                    item.isGone = false
                }
            }
        }

        // Pops one destination at a time until the reselected tab's destination is on top, or
        // navigateUp returns false. For example, reselecting Library while a detail screen sits
        // above it pops that detail and stops at Library.
        bottomNav.setOnItemReselectedListener {
            // Navigate up until the reselected tab's destination is on top
            var currentDestination = navController.currentDestination?.id
            while (currentDestination != it.itemId && NavigationUI.navigateUp(navController, null)) {
                currentDestination = navController.currentDestination?.id
            }
        }

        // replaceMenu is called after setupWithNavController.
        bottomNav.replaceMenu(R.menu.menu_bottomnav)

        setupBottomNav()
    }

    /**
     * visibleState is seeded from the current active network before registering. It therefore has
     * a value even before the callback first fires.
     */
    private fun registerNetworkCallback() {
        mainViewModel.visibleState.value =
            getConnectivityManager().activeNetwork.isConnected()
        getConnectivityManager().registerDefaultNetworkCallback(networkCallback)
    }

    /**
     * Collects timerState into UnbindPlayerServiceCollector for as long as the coroutine lives.
     * cancelPendingWork calls this again because cancelChildren stops it too.
     */
    private fun setupUnbindListener() {
        lifecycleScope.launch {
            mainViewModel.timerState.collect(UnbindPlayerServiceCollector(this@MainActivity))
        }
    }

    private fun initCastListener() {
        CastManager.updateContext(this)
    }

    /**
     * The empty observer keeps miniPlayerVisibility active for this lifecycle; its values are not
     * used here.
     */
    private fun setupPlayerControls() {
        playerViewModel.miniPlayerVisibility.observe(this) { }

        // A TextView runs a marquee only while selected, so title and subtitle are selected once
        // here.
        binding.miniControls.title.isSelected = true
        binding.miniControls.subtitle.isSelected = true

        binding.miniControls.miniPlayButton.setOnClickListener {
            playerViewModel.resumeOrPlay()
            playerViewModel.trackPlayPauseClicked()
        }

        // With an active cast session, the tap offers to stop casting; otherwise
        // CastManager.showDialog() is shown. Both cases are tracked.
        binding.miniControls.audioOutputIcon.setOnClickListener {
            if (playerViewModel.isCastSessionActive()) {
                CastManager.showStopCastingDialog(this@MainActivity)
            } else {
                CastManager.showDialog()
            }
            playerViewModel.trackAudioOutputClicked()
        }

        binding.miniControls.root.setOnClickListener {
            // Clicks on the bar are turned off before the sheet opens, so a quick second tap does
            // not open another sheet.
            it.isClickable = false
            PlayerControlSheetFragment().show(
                this.supportFragmentManager,
                PlayerControlSheetFragment::class.java.simpleName
            )
            playerViewModel.trackMiniPlayerClicked()
        }

        showMiniPlayerControls.observe(this) { show ->
            binding.miniControls.miniPlayButton.isVisible = show
            binding.miniControls.audioOutputIcon.isVisible = show
        }

        playerViewModel
            .playerState
            .observe(this) { state ->
                updatePlayButton()
                // INVISIBLE rather than GONE, so the indicator keeps its space and the layout does
                // not shift.
                binding.miniControls.loadingIndicator.visibility =
                    if (state == PlayerState.LOADING) View.VISIBLE else View.INVISIBLE
            }

        // For live audio, every value is in epoch seconds offset from the programme start. For
        // example, with start S, end S+3600, position S+900 and now S+1200, the result is max
        // 3600, progress 900 and secondaryProgress 1200. secondaryProgress is capped at max once
        // the clock passes the programme end. A null start or end counts as 0. For on-demand
        // audio, position and duration are used directly and secondaryProgress is cleared.
        playerViewModel.progress.distinctUntilChanged().observe(this) { progress ->
            if (progress == null) return@observe
            when (progress) {
                is LiveProgress -> {
                    val startInSeconds = progress.start?.toEpochSecond(zoneOffset) ?: 0L
                    val endInSeconds = progress.end?.toEpochSecond(zoneOffset) ?: 0L
                    val progressInSeconds = progress.position

                    val nowInSeconds = LocalDateTime
                        .now()
                        .toEpochSecond(zoneOffset)
                        .toFloat()

                    binding.miniControls.progressBar.progress =
                        progressInSeconds.toInt() - startInSeconds.toInt()

                    binding.miniControls.progressBar.max =
                        endInSeconds.toInt() - startInSeconds.toInt()

                    binding.miniControls.progressBar.secondaryProgress = (nowInSeconds - startInSeconds.toInt())
                        .coerceAtMost(binding.miniControls.progressBar.max.toFloat())
                        .toInt()
                }

                is OnDemandProgress -> {
                    binding.miniControls.progressBar.progress = progress.position.toInt()
                    binding.miniControls.progressBar.max = progress.duration.toInt()
                    binding.miniControls.progressBar.secondaryProgress = 0
                }
            }

            // The play button is refreshed on progress changes as well as state changes.
            updatePlayButton()
        }

        // Three branches build the title, subtitle and image: live with now-playing data, live
        // without it (programme data), and everything else. Each branch returns early when the
        // title and subtitle text are unchanged, so the image is not reloaded on repeated
        // emissions.
        playingInfo.distinctUntilChanged().observe(this) { (item, nowPlaying, program) ->
            Timber.tag("~!").d("currentPlayerItem: $item")
            val player = binding.miniControls
            if (item == null) return@observe

            val isLive = item.type == PlayerItemType.LIVE_AUDIO || item.type == PlayerItemType.LIVE_VIDEO
            val isRadioNews = item.type == PlayerItemType.RADIO_NEWS
            var broadcastersText: String? = ""

            if (isLive && playerViewModel.isPlayingLive() && nowPlaying != null) {
                // Broadcaster names are joined behind a bullet prefix. For example, subtitle "S"
                // with broadcasters A and B gives "S  •  A / B". With no broadcasters, the empty
                // initial broadcastersText adds nothing.
                if (!nowPlaying.coreBroadcasters.isNullOrEmpty()) {
                    broadcastersText = nowPlaying.coreBroadcasters?.filterIsInstance<Broadcaster>()
                        ?.map { it.name }
                        ?.joinToString(" / ", "  \u2022  ")
                }
                val subtitle = nowPlaying.subtitle + broadcastersText
                val title = formatPlayerTitle(this, item, nowPlaying.title)
                if (player.title.text == title && player.subtitle.text == subtitle) return@observe

                player.title.text = title
                player.subtitle.text = subtitle
                player.image.setImageDrawable(BitmapDrawable(resources, nowPlaying.image))
            } else if (isLive) {
                // Presenter names are joined with commas, e.g. "P1, P2", and the programme's
                // broadcasters are appended with the same bullet format.
                val presenters = program?.radioPresenters
                    ?.map { it.name }
                    ?.joinToString(", ") ?: ""
                if (!program?.coreBroadcasters.isNullOrEmpty()) {
                    broadcastersText = program?.coreBroadcasters
                        ?.map { it.name }
                        ?.joinToString(" / ", "  \u2022  ")
                }
                val subtitle = presenters + broadcastersText
                val title = formatPlayerTitle(this, item, program?.name)
                if (player.title.text == title && player.subtitle.text == subtitle) return@observe

                player.title.text = title
                player.subtitle.text = subtitle
                player.image.loadImage(program?.radioPhotoAssets?.url, null)
            } else {
                // With no broadcasters and no radio news, the subtitle is the item's subtitle
                // alone. Radio news always gets the nos string as its suffix, in place of
                // broadcasters.
                val subtitleText = if (item.broadcasters.isNullOrEmpty() && !isRadioNews) {
                    item.subtitle
                } else {
                    val suffix = if (isRadioNews) {
                        "  \u2022  " + getString(R.string.nos)
                    } else {
                        item.broadcasters
                            ?.map { it.name }
                            ?.joinToString(" / ", "  \u2022  ")
                    }
                    item.subtitle + suffix
                }
                val title = formatPlayerTitle(this, item, item.title)
                if (player.title.text == title && player.subtitle.text == subtitleText) return@observe

                player.title.text = title
                player.subtitle.text = subtitleText
                // Offline items use their stored album art and keep the previous image when it has
                // none. Radio news uses a fixed placeholder. Other items load an image by item id.
                if (item is OfflinePlayerItem) {
                    item.albumArt?.image?.let { bitmap ->
                        player.image.setImageDrawable(BitmapDrawable(resources, bitmap))
                    }
                } else if (isRadioNews) {
                    player.image.setImageResource(R.drawable.placeholder_radio_news)
                } else {
                    player.image.loadImage(item.id)
                }
            }
        }

        observeAudioOutput()
    }

    /**
     * Live playback shows a stop icon and on-demand playback a pause icon. A null state leaves the
     * current icon, and any other state shows play.
     */
    private fun updatePlayButton() {
        when (playerViewModel.playerState.value) {
            PlayerState.PLAYING -> {
                binding.miniControls.miniPlayButton.setImageResource(
                    if (playerViewModel.isPlayingLive()) R.drawable.ic2_stop else R.drawable.ic2_pause
                )
            }

            null -> Unit

            else -> {
                binding.miniControls.miniPlayButton.setImageResource(R.drawable.ic2_play)
            }
        }
    }

    /**
     * Runs from onAvailable, so it is set up after each reconnect. A now-playing fetch follows
     * every distinct selected channel.
     */
    private fun setupNowPlayingInfo() {
        channelService.selectedChannelLiveData.distinctUntilChanged().observe(this) {
            refreshNowPlaying()
        }
    }

    /**
     * Skips the fetch while offline. The next onAvailable triggers it again.
     */
    private fun refreshNowPlaying() {
        if (getConnectivityManager().activeNetwork.isConnected()) {
            playerViewModel.fetchNowPlaying()
        }
    }

    private fun refreshPlayerFromChannel() {
        playerViewModel.restorePlayerState()
    }

    private fun setupPodcastCategoriesObserver() {
        // The empty observer keeps categoryItems active for this lifecycle; its values are not
        // used here.
        podcastCategoriesViewModel.categoryItems.observe(this) { }
    }

    private fun cancelPendingWork() {
        // This also cancels a pending bindService from startPlayerService and any pause launched
        // by updateMobileAuthorized.
        lifecycleScope.coroutineContext.cancelChildren()
        setupUnbindListener()
    }

    /**
     * The network callback is unregistered first so no callback posts to this activity once it is
     * torn down. An unbind failure is sent to Sentry so that super.onDestroy still runs.
     */
    override fun onDestroy() {
        getConnectivityManager()
            .unregisterNetworkCallback(networkCallback)

        playerViewModel.release()
        if (serviceBound) {
            try {
                unbindService(serviceConnection)
                serviceBound = false
            } catch (e: Exception) {
                Sentry.captureException(e)
            }
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up button goes through the back dispatcher, so it behaves exactly like
            // system back.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        startPlayerService()
    }

    companion object {
        /**
         * Compared with the PREVIOUS_ACTIVITY_KEY extra in onCreate to detect a start that comes
         * straight from onboarding.
         */
        private const val ONBOARDING_ACTIVITY = "ONBOARDING_ACTIVITY"
    }

    /**
     * Adds an observer that pauses playback whenever the provided LiveData turns false. True or
     * null values leave playback alone.
     */
    internal fun updateMobileAuthorized() {
        val provider = mobileAuthorizedProvider ?: return
        val liveData = provider() ?: return
        liveData.distinctUntilChanged().observe(this) { authorized ->
            lifecycleScope.launch {
                if (authorized == false) {
                    playerViewModel.pause()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Intents delivered to the running activity go through the onboarding wait instead of
     * handleIntent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLinkWhileRunning(intent)
    }
}
