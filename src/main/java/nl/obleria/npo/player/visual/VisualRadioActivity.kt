/*
 * Plays a channel's visual radio stream in two NpoMediaPlayer views, a regular one and a
 * fullscreen one, and keeps the now-playing list beside them. The full-screen state lives in
 * visualRadioViewModel.isFullScreen. Device rotation, each player's fullscreen toggle and the back
 * button all write that state through setFullScreen. The observer on isFullScreen then moves
 * playback between the two views, swaps which view is active, sets the system UI flags and locks
 * the orientation. On finish both players are released, and the live audio player is resumed if
 * either view was playing.
 */
package nl.obleria.npo.player.visual

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.Player
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BaseBindingActivity
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.databinding.PlayerListBinding2
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.model.LiveNpoPlayerViewModel
import nl.obleria.npo.p.config.AppEnvironments
import nl.obleria.npo.util.ValueDecoder
import nl.obleria.npo.util.orientation.OrientationListener
import nl.obleria.npo.util.orientation.ScreenOrientation
import nl.prinerio.player.NpoMediaPlayer
import nl.prinerio.player.RecoveryAction
import nl.prinerio.player.h0.Event
import nl.prinerio.player.model.NpoPlayerConfig
import nl.prinerio.player.model.NpoPlayerOptions
import javax.inject.Inject

class VisualRadioActivity : BaseBindingActivity<PlayerListBinding2>() {
    /**
     * Set by appComponent.inject in onCreate. Reading it before that throws
     * UninitializedPropertyAccessException, so the configs and loadPlayers must run after the
     * inject call.
     */
    @Inject
    lateinit var channelService: ChannelRepository

    override val layoutResId: Int
        get() = R.layout.activity_visual_radio

    override fun shouldShowAudioOutputButton() = true

    /**
     * Used only in finish, to resume live audio after the visual players are released.
     */
    private val livePlayerViewModel by viewModels<LiveNpoPlayerViewModel> { appComponent.viewModelFactory() }

    private val visualRadioViewModel by viewModels<VisualRadioViewModel> { appComponent.viewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pauses the shared Player before the visual players are set up. finish later calls play
        // on livePlayerViewModel's player, and only if a visual view was playing.
        Player.holder.foregroundAndBackground.pause.invoke()

        // Keep the livecam action hidden whenever the players are laid out.
        val playerFull = findViewById<NpoMediaPlayer>(R.id.player_fullscreen)
        val player = findViewById<NpoMediaPlayer>(R.id.player)
        // Runs on every layout pass of either player, but acts only while the livecam view exists
        // and is visible. Once it has been hidden, later passes do nothing unless something shows
        // it again.
        val hideLivecamListener = ViewTreeObserver.OnGlobalLayoutListener {
            val livecam = findViewById<ImageView?>(R.id.npo_player_action_livecam)
            if (livecam != null && livecam.visibility == View.VISIBLE) {
                livecam.visibility = View.GONE
                livecam.alpha = 0f
                livecam.setImageDrawable(null)
            }
        }
        // The same listener instance is registered on both players, because each view may lay out
        // its own livecam action.
        player.viewTreeObserver?.addOnGlobalLayoutListener(hideLivecamListener)
        playerFull.viewTreeObserver?.addOnGlobalLayoutListener(hideLivecamListener)

        // Must come before the config builders, which read channelService.currentChannel.
        appComponent.inject(this)

        setSupportActionBar(binding.toolbar)
        // Shows the up arrow. Its android.R.id.home click is handled in onOptionsItemSelected,
        // which calls finish.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // When full screen is set, change ui.
        observeFullscreen()

        // Build the configs for the regular and the fullscreen player; both load the same stream.
        val config = NpoPlayerConfig.Builder()
                .apiKey(ValueDecoder.decode("3Nbn7VCc0vco6Sru2l5k5Ahw32az3pwml3+h2rgW9vZ=\n"))
                .isSterAdTrackingEnabled(false)
                .playerOptions(NpoPlayerOptions().apply {
                    isForceAutoplay = false
                    isTitleVisible = false
                    isCameraVisible = false
                    isShareVisible = false
                    isAdsEnabled = false
                })
                .environment(AppEnvironments.selectEnvironment().environmentIndex)
                .userLoginType(0)
                .sharingOptions(emptyMap())
                .topspinTracker(analyticsService.topSpinTracker)
                .hashedAdId(analyticsService.idfa)
                .atInternetPlayerName(getString(R.string.attellerplan_playername))
                .atInternetRadioStationName(getString(R.string.tellerplan_merk))
                .atInternetBroadcasterName(channelService.currentChannel.name)
                .atInternetMediaLevel2Site(analyticsService.topSpinTracker.eventContext.priority)
                .build()

        // Uses the same API key, environment, analytics names and player options as config. It
        // does not set Ster ad tracking, login type, sharing options or the topspin tracker, so
        // those keep the builder's defaults.
        val configFullPlayer = NpoPlayerConfig.Builder()
                .apiKey(ValueDecoder.decode("3Nbn7VCc0vco6Sru2l5k5Ahw32az3pwml3+h2rgW9vZ=\n"))
                .environment(AppEnvironments.selectEnvironment().environmentIndex)
                .hashedAdId(analyticsService.idfa)
                .atInternetPlayerName(getString(R.string.attellerplan_playername))
                .atInternetRadioStationName(getString(R.string.tellerplan_merk))
                .atInternetBroadcasterName(channelService.currentChannel.name)
                .atInternetMediaLevel2Site(analyticsService.topSpinTracker.eventContext.priority)
                .playerOptions(NpoPlayerOptions().apply {
                    isForceAutoplay = false
                    isTitleVisible = false
                    isCameraVisible = false
                    isShareVisible = false
                    isAdsEnabled = false
                })
                .build()

        // Only the regular player starts active. applyFullscreen later flips both flags so that
        // exactly one view is active at a time. The distinct ids 1001 and 1002 tell the two views
        // apart.
        binding.player.setActive(true)
        binding.playerFullscreen.setActive(false)
        binding.player.setPlayerId(MAIN_PLAYER_ID)
        binding.playerFullscreen.setPlayerId(FULLSCREEN_PLAYER_ID)

        // The fullscreen and playback listeners are attached before loadPlayers, so they are in
        // place before loading begins.
        setFullscreenListeners()

        attachPlaybackListener()

        setupProgramList()

        // Start player with config
        loadPlayers(config, configFullPlayer)

        // Shared by the overlay buttons of both players. RETRY reloads both players with the
        // original configs, even when only one view showed the overlay. Every other action is
        // ignored.
        val onOverlayClickIntention: (RecoveryAction) -> Unit = { overlayButtonClickIntention ->
            when (overlayButtonClickIntention) {
                RecoveryAction.RETRY -> loadPlayers(config, configFullPlayer)
                else -> { /* Nothing to do */
                }
            }
        }

        binding.player.setOnOverlayButtonClickedListener { _, overlayButtonClickIntention ->
            onOverlayClickIntention(overlayButtonClickIntention)
        }

        binding.playerFullscreen.setOnOverlayButtonClickedListener { _, overlayButtonClickIntention ->
            onOverlayClickIntention(overlayButtonClickIntention)
        }

        // Start observe live data.
        binding.lifecycleOwner = this
        // With the lifecycle owner set, LiveData used in the layout updates the views.
        // executePendingBindings applies the bindings now rather than on the next frame.
        binding.executePendingBindings()
    }

    /**
     * Listens on the regular player only. Because the listener removes itself inside onEvent,
     * pauseOtherPlayers runs at most once for this activity; a type 200 event after a RETRY reload
     * does not call it again.
     */
    private fun attachPlaybackListener() {
        // On the first event of type 200 the player is told once, then the listener removes itself.
        binding.player.addEventListener(object : NpoMediaPlayer.EventListener {
            override fun onEvent(event: Event<*>) {
                if (event.type == 200) {
                    binding.player.pauseOtherPlayers()
                    binding.player.removeEventListener(this)
                }
            }

        })
    }

    /**
     * Both views forward toggle requests to the same view model, so whichever view is visible
     * drives the one shared state.
     */
    private fun setFullscreenListeners() {
        binding.player.setOnRequestFullscreenModeListener(object : NpoMediaPlayer.OnRequestFullscreenModeListener {
            override fun onRequestFullscreenMode(requestFullscreen: Boolean) {
                visualRadioViewModel.setFullScreen(requestFullscreen)
            }
        })
        binding.playerFullscreen.setOnRequestFullscreenModeListener(object : NpoMediaPlayer.OnRequestFullscreenModeListener {
            override fun onRequestFullscreenMode(requestFullscreen: Boolean) {
                visualRadioViewModel.setFullScreen(requestFullscreen)
            }
        })
    }

    /**
     * Both portrait orientations map to false and both landscape orientations map to true. Any
     * other reported value leaves the state unchanged.
     */
    private fun observeFullscreen() {
        OrientationListener(this) { orientation ->
            when (orientation) {
                ScreenOrientation.PORTRAIT -> {
                    visualRadioViewModel.setFullScreen(false)
                }
                ScreenOrientation.LANDSCAPE_NORMAL -> {
                    visualRadioViewModel.setFullScreen(true)
                }
                ScreenOrientation.PORTRAIT_INVERTED -> {
                    visualRadioViewModel.setFullScreen(false)
                }
                ScreenOrientation.LANDSCAPE_INVERTED -> {
                    visualRadioViewModel.setFullScreen(true)
                }
                else -> {
                    /* Do nothing */
                }
            }
        }.enable()

        // When full screen is set, change ui.
        visualRadioViewModel.isFullScreen.observe(this, Observer { isFullscreen ->
            applyFullscreen(isFullscreen)
            // Runs after applyFullscreen. True locks the activity to sensor landscape and false to
            // sensor portrait, so the screen can still flip between the two orientations of that
            // kind.
            setOrientation(isFullscreen)
        })
    }

    /**
     * With fullscreen true, playback moves into playerFullscreen, which becomes visible and
     * active, and the regular view goes inactive. With false, playback moves back,
     * playerFullscreen becomes GONE and the system bars return.
     */
    private fun applyFullscreen(fullscreen: Boolean) {
        visualRadioViewModel.setFullScreen(fullscreen)

        // playing is the full-screen state read back from the view model after setFullScreen. The
        // !! requires that value to be non-null.
        val playing = visualRadioViewModel.isFullScreen.value!!

        when {
            playing -> {
                binding.player.transferTo(binding.playerFullscreen)
                binding.playerFullscreen.visibility = View.VISIBLE
            }
            else -> {
                binding.playerFullscreen.transferTo(binding.player)
                binding.playerFullscreen.visibility = View.GONE
            }
        }

        binding.playerFullscreen.setActive(playing)
        binding.player.setActive(!playing)

        binding.playerFullscreen.setFullscreenToggle(playing)
        // Both views receive the same state, so the toggle matches on whichever view is visible.
        binding.player.setFullscreenToggle(playing)

        if (playing) {
            // HIDE_NAVIGATION together with FULLSCREEN hides the navigation and status bars.
            // Without an immersive flag, the platform shows them again on the next user touch.
            binding.root.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            binding.root.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    private fun setOrientation(fullscreen: Boolean) {
        if (fullscreen) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    /**
     * The adapter is attached and the observer registered before the load is triggered, so the
     * loaded items go straight to submitList.
     */
    private fun setupProgramList() {
        val adapter = NowPlayingAdapter()
        binding.list.adapter = adapter

        visualRadioViewModel.nowPlayingItems.observe(this, Observer {
            adapter.submitList(it)
        })

        visualRadioViewModel.loadNowPlayingItems()
    }

    /**
     * Both players load the current channel's visualRadioStreamId. If the channel or its id is
     * null, they load an empty string. The third and fourth arguments are null and 0 for both
     * calls.
     */
    private fun loadPlayers(
        currentProgramConfig: NpoPlayerConfig,
        currentInfoForUpcomingProgramsConfig: NpoPlayerConfig,
    ) {
        binding.player.load(
            currentProgramConfig,
            channelService.currentChannel?.visualRadioStreamId ?: "",
            null,
            0
        )
        binding.playerFullscreen.load(
            currentInfoForUpcomingProgramsConfig,
            channelService.currentChannel?.visualRadioStreamId ?: "",
            null,
            0
        )
    }

    /**
     * The up arrow closes the activity through finish, so the players are released the same way as
     * on any other exit.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * wasPlaying is read before release, so it reflects the players' state before teardown. For
     * example, if the fullscreen view is playing and the regular view is not, wasPlaying is true
     * and live audio resumes.
     */
    override fun finish() {
        val wasPlaying = binding.player.isPlaying() || binding.playerFullscreen.isPlaying()
        binding.player.release()
        binding.playerFullscreen.release()
        if (wasPlaying) {
            livePlayerViewModel.player.play.invoke()
        }

        super.finish()
    }

    /**
     * When in full screen, back only leaves full screen. The isFullScreen observer then restores
     * the regular view and portrait lock, and the activity stays open.
     */
    override fun onBackPressed() {
        if (visualRadioViewModel.isFullScreen.value!!) {
            visualRadioViewModel.setFullScreen(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Both analytics calls run on every resume, including a return from the background, not only
     * on first display.
     */
    override fun onResume() {
        super.onResume()
        analyticsService.trackEvent(AnalyticsPage.WATCH_LIVE)
        analyticsService.trackPageLoad(Screen.LiveTv)
    }

    companion object {
        private const val MAIN_PLAYER_ID = 1001
        private const val FULLSCREEN_PLAYER_ID = 1002

        /**
         * The intent carries no extras. The stream is taken from channelService.currentChannel, so
         * the channel has to be selected in ChannelRepository before the activity starts.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, VisualRadioActivity::class.java)
        }
    }
}
