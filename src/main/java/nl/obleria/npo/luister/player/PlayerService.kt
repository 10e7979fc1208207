/*
 * Runs audio playback as an Android service that keeps an AudioPlayer, a platform MediaSession and
 * a player notification in step. In onCreate the player is built, and its listener turns each
 * player event into MediaSession playback state, metadata and artwork. The same listener saves
 * listening progress, updates mobile-data authorization and feeds a playing flag. That flag is
 * combined with an app-in-foreground flag taken from shared preferences, and together they
 * schedule or cancel a 30-minute timer that unloads the player. Bound clients reach the service,
 * its player and the authorization callbacks through BackgroundBinder.
 */
package nl.obleria.npo.luister.player

import player.analytics.PlayerPageTrackerProvider
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Binder
import android.os.IBinder
import android.os.Parcelable
import android.view.KeyEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import player.AudioPlayer
import app.audiofocus.AudioFocusManager
import dagger.hilt.android.AndroidEntryPoint
import service.OfflineManager
import extensions.getAppStatePreferences
import java.net.URL
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import logging.AppLogger
import nl.telmelia.player.library.domain.analytics.model.PageConfiguration
import nl.telmelia.player.library.domain.common.enums.AVType
import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.domain.common.model.PlayerSource
import nl.telmelia.player.library.domain.player.enums.CastMediaType
import nl.telmelia.player.library.presentation.model.NPOPlayerConfig
import nl.telmelia.player.library.presentation.notifications.NPONotificationListener
import nl.telmelia.player.library.presentation.notifications.NPONotificationManager
import nl.obleria.npo.luister.Constants
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.PlayerItemType
import nl.obleria.npo.luister.data.repository.PlayerItemProgressRepository
import nl.obleria.npo.luister.data.service.DataStoreManager
import nl.obleria.npo.luister.sleeptimer.SleepTimerRepository
import nl.obleria.npo.luister.timer.TimerEntry
import nl.obleria.npo.luister.timer.TimerRepository
import player.currentPosition
import player.duration
import player.isResumable
import player.toPlayerItem
import app.player.setup.PlayerInitializer
import app.player.setup.attachLifecycle
import app.player.setup.createNotificationManager

@AndroidEntryPoint
class PlayerService : HiltPlayerServiceBase() {
    @Inject
    lateinit var timerRepository: TimerRepository

    @Inject
    lateinit var playerItemProgressRepository: PlayerItemProgressRepository

    @Inject
    lateinit var sleepTimerRepository: SleepTimerRepository

    private val binder = BackgroundBinder()
    private var bindCount = 0
    private var player: AudioPlayer? = null
    private var notificationManager: NPONotificationManager? = null
    private var artwork: Bitmap? = null
    private var sleepTimerJob: Job? = null

    @Inject
    lateinit var audioFocusManager: AudioFocusManager

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    @Inject
    lateinit var offlineManager: OfflineManager

    @Inject
    lateinit var authorizationHandler: AuthorizationHandler

    /**
     * Built lazily, on first access, so mediaSessionCallback, which is declared further down, is
     * already initialised when setCallback runs. The first access is setupPlayerNotification,
     * which reads the session token during onCreate.
     */
    private val mediaSession: MediaSession by lazy {
        MediaSession(this, "npo-player-mediaSession").apply {
            setCallback(mediaSessionCallback)
            isActive = true
        }
    }

    /**
     * Routes transport controls from the session (notification, headset, lock screen) to the
     * player. Skip next and previous do nothing. Seeks are in seconds, so fast forward and rewind
     * move 15 seconds from the current position.
     */
    private val mediaSessionCallback = object : MediaSession.Callback() {
        override fun onSkipToNext() = Unit
        override fun onSkipToPrevious() = Unit
        override fun onPlay() {
            player?.play()
        }

        override fun onPause() {
            player?.pause()
        }

        override fun onFastForward() {
            player?.let { localPlayer ->
                localPlayer.seekTo(localPlayer.currentPosition() + 15.0)
            }
        }

        override fun onRewind() {
            player?.let { localPlayer ->
                localPlayer.seekTo(localPlayer.currentPosition() - 15.0)
            }
        }

        // pos arrives in milliseconds and integer division drops the remainder, so 12345 ms seeks
        // to 12.0 seconds.
        override fun onSeekTo(pos: Long) {
            player?.let { localPlayer ->
                localPlayer.seekTo((pos / 1000).toDouble())
            }
        }

        // Reacts only to key-down events, so a press and its release run a control once. The
        // return value still comes from the platform's default handling.
        override fun onMediaButtonEvent(mediaButtonIntent: Intent): Boolean {
            val keyEvent = mediaButtonIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_KEY_EVENT) as? KeyEvent
            if (keyEvent?.action == KeyEvent.ACTION_DOWN) when (keyEvent?.keyCode) {
                KeyEvent.KEYCODE_MEDIA_PLAY -> onPlay()
                KeyEvent.KEYCODE_MEDIA_PAUSE -> onPause()
                KeyEvent.KEYCODE_MEDIA_NEXT -> onSkipToNext()
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> onSkipToPrevious()
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> onFastForward()
                KeyEvent.KEYCODE_MEDIA_REWIND -> onRewind()
            }
            return super.onMediaButtonEvent(mediaButtonIntent)
        }
    }

    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.IO + serviceJob)
    private val playbackStateBuilder by lazy { PlaybackState.Builder() }
    private val mediaMetaDataBuilder by lazy { MediaMetadata.Builder() }
    private var pendingTimerEntry: TimerEntry? = null

    private val playingStateFlow = MutableStateFlow(false)
    private val appInForegroundFlow = MutableStateFlow(true)

    /**
     * Mirrors the app-state preference "is.app.in.foreground" into appInForegroundFlow. A missing
     * value reads as false, which counts as background.
     */
    private val foregroundPrefListener =
        SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == "is.app.in.foreground") {
                appInForegroundFlow.value = prefs.getBoolean(key, false)
            }
        }

    /**
     * Handed to every bound client. It gives access to the service itself, to its current player
     * (null before onCreate finishes or after onDestroy) and to the two authorization functions as
     * plain lambdas.
     */
    inner class BackgroundBinder : Binder() {
        private val isListenMobileUnauthorizedCallback: () -> LiveData<Boolean> =
            this@PlayerService::isListenMobileUnauthorized
        private val setListenMobileAuthorizedTemporarilyCallback: () -> Unit =
            this@PlayerService::setListenMobileAuthorizedTemporarily

        fun getService(): PlayerService = this@PlayerService
        fun getAuthorizeCallback(): () -> Unit = setListenMobileAuthorizedTemporarilyCallback
        fun getIsListenMobileUnauthorizedCallback() = isListenMobileUnauthorizedCallback
        fun getPlayer() = player
    }

    private fun setListenMobileAuthorizedTemporarily() {
        authorizationHandler.grantTemporaryAuthorization()
    }

    /**
     * START_STICKY asks the system to recreate the service after it kills it for memory.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        bindCount++
        return binder
    }

    /**
     * The order matters. The notification, which creates the media session, and the listeners are
     * set up on the local player before it is stored in this.player. The authorization check
     * starts last, so its observer can already pause the stored player.
     */
    override fun onCreate() {
        super.onCreate()
        authorizationHandler.initialize(this)

        val analyticsConfig = PageConfiguration("default")
        val pageTracker = PlayerPageTrackerProvider.createPageTracker(analyticsConfig)
        val player = PlayerInitializer.createPlayer(this, pageTracker, NPOPlayerConfig(false))
        setupPlayerNotification(player)
        setupCallbacksForMediaSession(player)
        attachAudioFocus(player)
        setupUnbindServiceListener()
        registerPreferenceListener()
        player.attachLifecycle(lifecycle)
        this.player = player
        setupListenAuthorizedCheck()
    }

    /**
     * Detaches the player from the notification, releases the media session and cancels
     * serviceJob. Cancelling serviceJob stops any artwork loading still running on serviceScope.
     */
    override fun onDestroy() {
        authorizationHandler.refreshNetworkState()
        notificationManager?.setPlayer(null)
        player = null
        mediaSession.run {
            isActive = false
            release()
        }
        serviceJob.cancel()
        super.onDestroy()
    }

    /**
     * STOP_FOREGROUND_DETACH leaves the notification visible but no longer tied to the service,
     * and stopSelf then ends the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        AppLogger.warn("PlayerService/onTaskRemove: App is manually killed. Calling stopForeground and stopSelf")
        stopForeground(STOP_FOREGROUND_DETACH)
        stopSelf()
    }

    override fun onUnbind(intent: Intent): Boolean {
        bindCount--
        return super.onUnbind(intent)
    }

    fun cancelSleepTimer() {
        sleepTimerJob?.cancel()
    }

    /**
     * Replaces any running timer. delay counts milliseconds, so the value passed is waited in
     * milliseconds. The wait then pauses the player and marks the sleep timer inactive.
     * repeatOnLifecycle(CREATED) cancels the wait once the service lifecycle is destroyed.
     */
    fun setSleepTimer(minutes: Long) {
        sleepTimerJob?.cancel()
        this.sleepTimerJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                delay(minutes)
                player?.pause()
                sleepTimerRepository.setSleepActive(false)
            }
        }
    }

    private fun isListenMobileUnauthorized(): LiveData<Boolean> {
        return authorizationHandler.isListenMobileUnauthorized
    }

    /**
     * distinctUntilChanged means the player is paused only when the value turns true, or when the
     * first value is already true. Repeated true values do not pause it again.
     */
    private fun setupListenAuthorizedCheck() {
        isListenMobileUnauthorized().distinctUntilChanged().observe(this) { isUnauthorized ->
            if (isUnauthorized) {
                AppLogger.info("Mobile data check: PAUSING stream as not authorized")
                player?.pause()
            }
        }
    }

    /**
     * Notification id 1 is used for both the player notification and startForeground. When the
     * notification starts, the service starts itself as a foreground service and promotes itself.
     * When the notification is cancelled, the service stops.
     */
    private fun setupPlayerNotification(player: AudioPlayer) {
        val sessionToken = mediaSession.sessionToken
        val notificationManager = player.createNotificationManager(
            notificationChannelId = NOTIFICATION_CHANNEL_ID,
            channelName = R.string.notification_channel_name,
            smallIcon = R.drawable.ic_notification_small,
            notificationId = 1,
            token = sessionToken,
        )
        notificationManager.setListener(
            NPONotificationListener(
                onNotificationStarted = { notificationId, notification ->
                    val intent = Intent(this, PlayerService::class.java)
                    ContextCompat.startForegroundService(this, intent)
                    startForeground(notificationId, notification)
                }, onNotificationCancelled = {
                    stopSelf()
                }
            )
        )
        this.notificationManager = notificationManager
    }

    private fun setupCallbacksForMediaSession(player: AudioPlayer) {
        player.eventDispatcher.addListener(object : PlayerListener {
            // Runs only when the player has a current source. It refreshes the session state and
            // metadata, then decides how the source is cast and where its artwork comes from.
            override fun onSourceLoaded(time: Double, playerSource: PlayerSource) {
                player.currentSourceConfig?.let { source ->
                    updatePlaybackState(player)
                    updateMediaMetadata(player)
                    val playerItemKey = source.metadata?.get("TYPE_PLAYER_ITEM_KEY")

                    // Any source that is audio, has ".mp3" in its URL, or is keyed LIVE_AUDIO
                    // casts as MusicTrack. Otherwise VIDEO casts as Movie and other types as
                    // Generic. For example, a VIDEO source with an HLS URL and a non-live key
                    // casts as Movie. The lambda's source parameter shadows the loaded source.
                    player.setCastMediaTypeResolver { source ->
                        if (source.avType != AVType.AUDIO && !source.streamUrl.contains(".mp3") && playerItemKey != "LIVE_AUDIO") {
                            if (source.avType == AVType.VIDEO) {
                                CastMediaType.Movie
                            } else {
                                CastMediaType.Generic
                            }
                        } else {
                            CastMediaType.MusicTrack
                        }
                    }
                    // Runs on IO. setArtwork hands the metadata update to the main thread.
                    serviceScope.launch {
                        if (playerItemKey == "RADIO_NEWS") {
                            val placeholderImage = AppCompatResources.getDrawable(
                                applicationContext,
                                R.drawable.placeholder_radio_news
                            )
                            setArtwork(placeholderImage?.toBitmap())
                        } else {
                            // Offline items take their album art from the offline store and keep
                            // the old artwork when the item is not found. Online items fall back
                            // to an empty URL, which loadImage skips.
                            if (source.isOfflineSource) {
                                offlineManager.getOfflineItem(source.uniqueId)?.let {
                                    setArtwork(it.albumArt?.image)
                                }
                            } else {
                                loadImage(source.imageUrl ?: "")
                            }
                        }
                    }
                }
            }

            // Going inactive drops any mobile-data authorization.
            override fun onInactive(time: Double) {
                authorizationHandler.resetMobileAuthorization()
            }

            // The flag is set to true even when no source is loaded. Without audio focus, the
            // listener only requests focus and does not call play.
            override fun onPlay(time: Double) {
                if (player.currentSourceConfig != null) {
                    if (!audioFocusManager.hasFocus()) {
                        audioFocusManager.requestFocus()
                    } else {
                        player.play()
                    }
                    updatePlaybackState(player)
                }
                playingStateFlow.value = true
            }

            override fun onPlaying(time: Double) {
                player.currentSourceConfig?.let {
                    // Offline sources count as authorized, because they do not use mobile data.
                    authorizationHandler.setMobileAuthorized(
                        it.isOfflineSource
                    )
                    updatePlaybackState(player)
                }
            }

            // Saves the position only for items that convert to a player item and are resumable.
            // Pausing also withdraws mobile-data authorization.
            override fun onPaused(time: Double) {
                player.currentSourceConfig?.let { source ->
                    updatePlaybackState(player)
                    authorizationHandler.resetMobileAuthorization()
                    val item = source.toPlayerItem()
                    if (item != null && item.isResumable()) {
                        playerItemProgressRepository.savePlayerItemProgress(
                            item,
                            player.currentPosition(),
                        )
                    }
                }
                playingStateFlow.value = false
            }

            // A finished non-live item is stored with position 0.0 and the extra true flag, so it
            // does not resume part-way through.
            override fun onPlaybackFinished(time: Double) {
                player.currentSourceConfig?.let { source ->
                    updatePlaybackState(player)
                    source.toPlayerItem()?.let { item ->
                        if (item.type != PlayerItemType.LIVE_AUDIO) {
                            playerItemProgressRepository.savePlayerItemProgress(
                                item,
                                0.0,
                                true
                            )
                        }
                    }
                }
                playingStateFlow.value = false
            }

            // Keeps the position reached when the player is destroyed, except for live audio.
            override fun onDestroy(time: Double) {
                player.currentSourceConfig?.let { source ->
                    updatePlaybackState(player)
                    source.toPlayerItem()?.let { item ->
                        if (item.type != PlayerItemType.LIVE_AUDIO) {
                            playerItemProgressRepository.savePlayerItemProgress(item, player.currentPosition())
                        }
                    }
                }
                playingStateFlow.value = false
            }

            // Republishes the session state on each time tick, which moves the position shown in
            // the notification.
            override fun onTimeChanged(time: Double) {
                player.currentSourceConfig?.let {
                    updatePlaybackState(player)
                }
            }
        })
    }

    private fun attachAudioFocus(player: AudioPlayer) {
        audioFocusManager.setPlayer(player)
    }

    /**
     * The player reports seconds and the session expects milliseconds, so 125.5 s becomes 125500.
     * Live audio and video get no duration. The artwork field set by setArtwork is included here,
     * so both methods must run on the same thread.
     */
    private fun updateMediaMetadata(player: AudioPlayer) {
        val duration = (player.duration() * 1000).toLong()
        val source = player.currentSourceConfig
        val typeKey = source?.metadata?.get("TYPE_PLAYER_ITEM_KEY")
        val isLiveContent = typeKey == "LIVE_AUDIO" || typeKey == "LIVE_VIDEO"

        mediaMetaDataBuilder.apply {
            putBitmap(MediaMetadata.METADATA_KEY_ART, artwork)
            putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, source?.title)
            putString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, source?.description)
            putString(MediaMetadata.METADATA_KEY_TITLE, source?.title)
            putString(MediaMetadata.METADATA_KEY_ARTIST, source?.description)
            if (!isLiveContent) {
                putLong(MediaMetadata.METADATA_KEY_DURATION, duration)
            }
        }.also {
            mediaSession.setMetadata(it.build())
        }
    }

    /**
     * The position is cut to whole seconds before scaling, so 12.7 s is published as 12000 ms. The
     * state is playing, then paused, then stopped otherwise, always at speed 1.
     */
    private fun updatePlaybackState(player: AudioPlayer) {
        val position = player.currentPosition().toLong() * 1000
        val playbackState = if (player.isPlaying) {
            PlaybackState.STATE_PLAYING
        } else if (player.isPaused()) {
            PlaybackState.STATE_PAUSED
        } else {
            PlaybackState.STATE_STOPPED
        }

        // Exactly one of pause or play is offered, depending on whether the player is playing.
        // On-demand content adds seeking and live content adds stop instead. For example, paused
        // live audio gets PLAY or STOP.
        val actions = (if (player.isPlaying) PlaybackState.ACTION_PAUSE else PlaybackState.ACTION_PLAY) or
                (if (!player.isLive) {
                    PlaybackState.ACTION_SEEK_TO
                } else {
                    PlaybackState.ACTION_STOP
                })

        playbackStateBuilder.apply {
            setState(
                playbackState,
                position,
                1f
            )
            setActions(actions)
        }.also {
            mediaSession.setPlaybackState(it.build())
        }
    }

    private fun registerPreferenceListener() {
        getAppStatePreferences().registerOnSharedPreferenceChangeListener(
            foregroundPrefListener
        )
    }

    // Schedules unloading the player while nothing plays and the app is in the background.
    private fun setupUnbindServiceListener() {
        // combine emits whenever either flag changes, starting with false and true, which
        // schedules nothing. Every emission first removes the pending timer. A new one is created
        // only when nothing plays and the app is in the background, so resuming play or returning
        // to the app cancels the unload.
        lifecycleScope.launch {
            combine(
                playingStateFlow, appInForegroundFlow
            ) { isPlaying, isAppInForeground ->
                cancelUnbindTimer()
                if (!isPlaying && !isAppInForeground) {
                    createUnbindTimer()
                }
            }.collect()
        }
    }

    /**
     * Only one entry is tracked, under the fixed TIMER_ID. Its expiry is 30 minutes from now in
     * Constants.zone. The entry is saved to the repository before its alarm is scheduled.
     */
    private fun createUnbindTimer() {
        val expireDate = ZonedDateTime.now(Constants.zone).plusMinutes(30L)
        pendingTimerEntry = TimerEntry(
            TIMER_ID,
            TimerEntry.TimerType.UNLOAD_PLAYER,
            expireDate,
            true
        )
        timerRepository.saveTimer(pendingTimerEntry!!)
        timerRepository.scheduleAlarm(pendingTimerEntry!!)
    }

    /**
     * Does nothing when no entry is pending. Otherwise it cancels the alarm, deletes the stored
     * timer and forgets the entry, so the next emission starts clean.
     */
    private fun cancelUnbindTimer() {
        pendingTimerEntry?.let { entry ->
            timerRepository.cancelAlarm(entry)
            timerRepository.removeTimer(entry)
            pendingTimerEntry = null
        }
    }

    /**
     * Downloads and decodes the image on IO. An empty URL is skipped. Any failure is logged and
     * leaves the current artwork in place. A stream that decodes to null clears the artwork.
     */
    suspend fun loadImage(url: String) {
        withContext(Dispatchers.IO) {
            try {
                if (url.isNotEmpty()) {
                    val bitmap = URL(url).openConnection().getInputStream().use { imageStream ->
                        BitmapFactory.decodeStream(imageStream)
                    }
                    setArtwork(bitmap)
                }

            } catch (exception: Exception) {
                AppLogger.info("Image not found $exception")
            }
        }
    }

    /**
     * lifecycleScope runs on the main thread, so the artwork field and the session metadata are
     * updated there, whichever thread calls this.
     */
    fun setArtwork(newValue: Bitmap?) {
        lifecycleScope.launch {
            artwork = newValue
            player?.let { updateMediaMetadata(it) }
        }
    }

    /**
     * Unloads the player, gives up audio focus and releases the media session. It does not clear
     * the player field or stop the service.
     */
    fun release2() {
        player?.unload()
        audioFocusManager.abandonFocus()
        mediaSession.release()
    }

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "npo-player-notification-channel-id"
        private const val TIMER_ID = "unbind_player_service_timer"
    }
}
