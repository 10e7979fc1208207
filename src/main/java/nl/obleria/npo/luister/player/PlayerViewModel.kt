/*
 * Drives one audio player for live radio and on-demand items and exposes its state to the screens
 * as LiveData. A player is attached first; the player's events then set the player state and the
 * playback position, and a finished item hands over to the queue head or, if auto-play is on, to a
 * related episode. Queue changes update the in-memory set and are also passed to the queue
 * manager. A now-playing loop refreshes programme and song info and the live position on a timer.
 * Analytics calls pick a live or on-demand page context from whether the current item counts as
 * offline.
 */
package nl.obleria.npo.luister.player

import analytics.events.AnalyticsEvent2 as AnalyticsEvent
import analytics.events.ChapterPageEvent as PageContext
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import player.AudioPlayer
import app.model.Ended as NotDownloaded
import app.model.NowPlayingItem as NowPlayingInfo
import app.model.TokenData
import app.player.setup.PlayerInitializer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import extensions.createServiceConnection
import extensions.getAppStatePreferences
import extensions.isAppInForeground
import io.sentry.Sentry
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.AppLogger
import service.OfflineManager
import service.PlayerItemQueueManager
import nl.telmelia.player.library.data.extensions.withOverrides
import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.domain.common.model.PlayerSource
import nl.telmelia.player.library.domain.exception.NPOPlayerException
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.LiveRadio
import nl.obleria.npo.luister.data.model.PlayerButton
import nl.obleria.npo.luister.data.model.PlayerItemType
import nl.obleria.npo.luister.data.model.PlayerState
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.data.model.StartDownloadError
import nl.obleria.npo.luister.data.repository.NowPlayingRepository
import nl.obleria.npo.luister.data.repository.PlayerItemProgressRepository
import nl.obleria.npo.luister.data.repository.PodcastRepository
import nl.obleria.npo.luister.data.repository.RadioRepository
import nl.obleria.npo.luister.data.service.AnalyticsService
import nl.obleria.npo.luister.data.service.ChannelService
import nl.obleria.npo.luister.data.service.DataStoreManager
import nl.obleria.npo.luister.favorites.FavoritesManager
import nl.obleria.npo.luister.sleeptimer.SleepTimerRepository
import nl.obleria.npo.luister.util.BottomSheetConfirmDialog
import nl.obleria.npo.luister.util.extensions.isNotNull
import nl.obleria.npo.luister.util.extensions.getBitmapFromUrl as loadBitmap
import nl.obleria.npo.luister.util.showStartDownloadButMobileDataDisabled as showMobileDataDisabledDialog
import nl.obleria.npo.luister.util.showStartDownloadButNoConnection as showNoConnectionDialog
import app.model.DownloadState
import app.model.PlayerItemProgress
import nl.obleria.npo.luister.data.model.RadioPresenter
import playback.LivePlaybackPosition
import app.model.PlayedTrack as NowPlayingSong
import playback.OnDemandPlaybackPosition
import playback.PlaybackPosition
import player.PlayerItem
import player.broadcasters
import playeritem.currentTimeSeconds
import playeritem.durationSeconds
import playeritem.isOffline
import playeritem.maxTimeShift
import playeritem.timeShift
import playeritem.toSourceConfig

/**
 * Holds the given Context for toasts, resources, preferences and binding the player service, so
 * the view model keeps it for its whole life.
 */
@SuppressLint("StaticFieldLeak")
class PlayerViewModel(
    val context: Context,
    private val nowPlayingRepository: NowPlayingRepository,
    private val progressRepository: PlayerItemProgressRepository,
    private val favoritesManager: FavoritesManager,
    private val offlineManager: OfflineManager,
    private val playerItemQueueManager: PlayerItemQueueManager,
    internal val sleepTimerRepository: SleepTimerRepository,
    private val radioRepository: RadioRepository,
    private val podcastRepository: PodcastRepository,
    internal val channelService: ChannelService,
    private val analyticsService: AnalyticsService,
    private val dataStoreManager: DataStoreManager,
) : ViewModel() {

    /**
     * The scope of the now-playing refresh loop; createNowPlayingScope replaces it and cancelScope
     * ends it.
     */
    private var nowPlayingScope: CoroutineScope? = null

    /**
     * Set only through attachPlayer; until then nearly every playback method returns null or does
     * nothing.
     */
    var player: AudioPlayer? = null
        private set

    /**
     * Set on pause when the live stream is near its edge, cleared by seekTo and rewind; the next
     * resume then jumps back to the live edge instead of resuming where it paused.
     */
    private var _seekPending = false

    /**
     * When the app-state flag turns false while live video plays and no cast session is connected,
     * the same item id is loaded as radio with autoPlay off.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
        if (key == "is.app.in.foreground" && !preferences.getBoolean(key, false) && isLiveVideo() && !isCastConnected()) {
            playRadio(currentItem.value?.id, false)
        }
    }

    /**
     * Written only by setLastStoredState.
     */
    val lastStoredState: MutableLiveData<Int?> = MutableLiveData(null)

    /**
     * Starts as DESTROYED; the player listener, getStream and the cast callbacks move it between
     * states.
     */
    val defaultPlayerState: MutableLiveData<PlayerState> = MutableLiveData(PlayerState.DESTROYED)

    /**
     * Worked out once, on first use, from the system zone at that instant, and reused afterwards
     * for programme start times.
     */
    private val zoneOffset: ZoneOffset by lazy {
        ZoneId.systemDefault().rules.getOffset(Instant.now())
    }

    /**
     * Written only through updateCurrentItem and restartCurrentItem; the button list, the mini
     * player visibility and analytics contexts all derive from it.
     */
    private val _currentItem: MutableLiveData<PlayerItem?> = MutableLiveData(null)
    val currentItem: LiveData<PlayerItem?>
        get() = _currentItem

    /**
     * Set before each switch to another item so skipPrevious can go back to it.
     */
    val previousItem: MutableLiveData<PlayerItem?> = MutableLiveData(null)

    /**
     * Replaced as a whole by updatePlaybackState with either a live or an on-demand position.
     */
    val playbackPosition: MutableLiveData<PlaybackPosition?> = MutableLiveData(null)

    /**
     * An insertion-ordered set, so an item that is already queued is never listed twice.
     */
    val queue: MutableLiveData<MutableSet<PlayerItem>> = MutableLiveData(linkedSetOf())

    /**
     * Replaced by a new LiveData each time an item's download state is looked up; downloadState
     * hands out whichever instance is in place at the time it is read.
     */
    var streamSource: LiveData<DownloadState> = MutableLiveData(NotDownloaded.INSTANCE)

    /**
     * True between onCastStarted and onCastStopped; while true, onTimeChanged leaves the position
     * to the cast time updates.
     */
    val castActive: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Read from the player on first access only; 1 when no player is attached yet. Declared before the
     * buttons, whose chain reads it while the view model is built.
     */
    val playerPlaybackSpeed: MutableLiveData<Float> by lazy { MutableLiveData(player?.playbackSpeed ?: 1f) }

    /**
     * Rebuilt whenever the current item or the favourites list changes; the list itself comes from
     * PlayerViewModelAllPlayerButtonsFavorites.
     */
    private val allPlayerButtons: LiveData<List<PlayerButton>> = currentItem.switchMap { playerItem ->
        favoritesManager.favoritesFlow.asLiveData().switchMap { favorites ->
            observeFavoriteButtons(playerItem, favorites)
        }
    }

    /**
     * Fits the buttons into the configured slot count, giving the last slot to a More button when
     * they overflow.
     */
    val mainPlayerButtons: LiveData<List<PlayerButton>> = allPlayerButtons.map { allButtons ->
        val maxPlayerButtons =
            context.resources.getInteger(R.integer.max_player_buttons)
        // Example: with a maximum of 5 and 7 buttons, the first 4 are kept and More is added as
        // the fifth.
        if (allButtons.size > maxPlayerButtons) {
            allButtons.take(maxPlayerButtons - 1) + PlayerButton(
                context.getString(R.string.option_more), R.drawable.ic_more_horizontal, PlayerButton.Type.MoreOptions
            )
        } else {
            allButtons
        }
    }

    /**
     * The buttons that go behind More; with a maximum of 5 and 7 buttons it takes the last 7 - 4 =
     * 3.
     */
    val morePlayerButtons: LiveData<List<PlayerButton>> = allPlayerButtons.map {
        val maxPlayerButtons =
            context.resources.getInteger(R.integer.max_player_buttons)
        // coerceAtLeast keeps the count from going negative: 2 buttons with a maximum of 5 give 2
        // - 4 = -2, so an empty list.
        it.takeLast((it.size - (maxPlayerButtons - 1)).coerceAtLeast(0))
    }

    /**
     * Posted from the now-playing loop, alternating between programme and song info.
     */
    val nowPlayingState: MutableLiveData<NowPlayingInfo?> = MutableLiveData(null)

    /**
     * Posted from the now-playing loop; its from and until bound the live position and the
     * skipPrevious target.
     */
    val currentProgram: MutableLiveData<Program?> = MutableLiveData(null)

    /**
     * The current song, or null once its until time has passed.
     */
    val currentChartInfo: MutableLiveData<NowPlayingSong?> = MutableLiveData(null)

    /**
     * Built once, on first use, from the current item's broadcaster names joined with "_|_" and
     * its title.
     */
    private val pageContextLive: PageContext by lazy {
        PageContext.ListenLiveIndex(
            currentItem.value?.broadcasters?.map { it.name }?.joinToString("_|_"),
            currentItem.value?.title,
        )
    }

    private val pageContextOndemand: PageContext by lazy {
        PageContext.OnDemandIndex(
            currentItem.value?.broadcasters?.map { it.name }?.joinToString("_|_"),
            currentItem.value?.title,
        )
    }

    /**
     * The mini player context carries no item data.
     */
    private val pageContextMiniplayer: PageContext by lazy {
        PageContext.MiniPlayerIndex
    }

    private val pageContextMyListeningFavorite: PageContext by lazy {
        PageContext.MyListeningFavorites(
            currentItem.value?.broadcasters?.map { it.name }?.joinToString("_|_"),
            currentItem.value?.title,
        )
    }

    private val pageContextMyListeningDownload: PageContext by lazy {
        PageContext.MyListeningDownloads(
            currentItem.value?.broadcasters?.map { it.name }?.joinToString("_|_"),
            currentItem.value?.title,
        )
    }

    private val pageContextMyListeningContinue: PageContext by lazy {
        PageContext.MyListeningContinue(
            currentItem.value?.broadcasters?.map { it.name }?.joinToString("_|_"),
            currentItem.value?.title,
        )
    }

    /**
     * Supplies the favourites-aware button list for one item and one favourites snapshot.
     */
    private fun observeFavoriteButtons(playerItem: PlayerItem?, favorites: List<String>): LiveData<List<PlayerButton>> {
        return PlayerViewModelAllPlayerButtonsFavorites(this, playerItem).invoke(favorites)
    }

    /**
     * Unregisters the listener that registerPreferenceListener added in attachPlayer.
     */
    override fun onCleared() {
        super.onCleared()
        context.getAppStatePreferences().unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    private fun registerPreferenceListener() {
        context.getAppStatePreferences().registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * A zero offset plays at once; any other offset registers a playing callback that seeks to it
     * when playback starts.
     */
    fun play(isLiveStream: Boolean?, startOffset: Double): Unit? {
        return player?.let {
            if (startOffset == 0.0)
                it.play()
            else
                if (isLiveStream == true)
                    it.addPlayingCallback { it.seekTo(startOffset) }
                else
                    it.addPlayingCallback { it.seekTo(startOffset) }
            Unit
        }
    }

    /**
     * Plays an item from an explicit offset, from its saved progress, or from the start; the same
     * non-blank id as the current item only toggles play and pause.
     */
    fun playItem(
        playerItem: PlayerItem, startOffset: Double? = null, showErrorSnackbar: Boolean = true
    ) {
        if (playerItem.id.isNotBlank() && playerItem.id == currentItem.value?.id) {
            togglePlayPause()
            return
        }

        // The work runs in a coroutine because progress and offline data are loaded with suspend
        // calls.
        viewModelScope.launch {
            // Runs before the item changes, so the progress saved is that of the outgoing item,
            // marked as not fully played.
            savePosition(false)
            val position = getPlayerItemProgress(playerItem)

            // Example: no startOffset and 120 seconds saved gives 120; neither present gives 0.
            val offset = startOffset ?: position?.progressInSeconds ?: 0.0
            var source = toSourceConfig(playerItem, offset, showErrorSnackbar)
            AppLogger.debug("Source: $playerItem")
            // Streamed items load their source directly; offline items try the downloaded source
            // first and keep the default source if none comes back.
            if (!isOffline(playerItem)) {
                player?.load(source)
            } else {
                try {
                    val offlineData = offlineManager.getContentHelper(playerItem)
                    val loadedSourceData = offlineData.getOfflineSource(offset)
                    if (loadedSourceData != null) {
                        source = loadedSourceData
                    }
                    // Download-state lookups that throw are only logged, and the default source is
                    // still loaded below.
                    streamSource = offlineData.downloadState.asLiveData()
                } catch (e: Exception) {
                    AppLogger.error(e.message ?: "")
                }
                player?.load(source)
            }
            // The current item changes only after the load call, so listeners fired while loading
            // still see the previous item.
            updateCurrentItem(playerItem)
            // With the flag false the item is loaded but neither seeked nor started; addToQueue
            // uses this to set up an item without playing it.
            if (showErrorSnackbar) {
                seekTo(offset)
                play(source.isLiveStream, offset)
            }
        }
    }

    private suspend fun getPlayerItemProgress(playerItem: PlayerItem): PlayerItemProgress? {
        // Progress is looked up by the item's stream URL.
        return progressRepository.loadPlayerItem(playerItem.streamUrl)
    }

    /**
     * Membership is checked by id and type, so a different instance of the same item also counts
     * as queued.
     */
    fun addOrRemoveFromQueue(
        playerItem: PlayerItem,
        onItemRemoved: () -> Unit = {},
        onItemAdded: () -> Unit = {}
    ) {
        if (isInQueue(playerItem)) {
            removeFromQueue(playerItem)
            onItemRemoved()
        } else {
            addToQueue(playerItem)
            onItemAdded()
        }
    }

    /**
     * Plays the first item and puts the rest ahead of the existing queue; toMutableSet keeps the
     * first copy of any duplicate.
     */
    fun playItems(playerItems: List<PlayerItem>) {
        viewModelScope.launch {
            val currentQueue: Collection<PlayerItem> = queue.value ?: ArrayList()
            queue.value = (playerItems.drop(1) + currentQueue).toMutableSet()
            // An empty list leaves the queue content as it was and plays nothing.
            val firstItem = playerItems.firstOrNull() ?: return@launch
            playItem(firstItem)
        }
    }

    /**
     * Pauses when playing; otherwise the player state decides whether to open the selected
     * station, restart the item, or resume.
     */
    fun togglePlayPause(): Unit? {
        return if (player?.isPlaying == true) {
            // Recorded before pausing, because afterwards the time shift no longer reflects how
            // close playback was to the live edge.
            _seekPending = isLiveSeekable()
            pausePlayback()
        } else {
            val state = defaultPlayerState.value
            // INITIAL means no item has played yet, so the selected channel is opened with
            // autoplay.
            if (state == PlayerState.INITIAL) {
                playRadio()
                Unit
            } else if (state != PlayerState.ERROR && state != PlayerState.INACTIVE) {
                if (_seekPending) resumeOrPlay() else resumePlayback()
            } else {
                // ERROR and INACTIVE need the source loaded again rather than resumed.
                restartCurrentItem()
                Unit
            }
        }
    }

    /**
     * True only for a live stream whose time shift is above -8, that is, near the live edge.
     */
    fun isLiveSeekable(): Boolean {
        val player = this.player ?: return false

        return timeShift(player) > -8.0 && isLive()
    }

    /**
     * Live streams jump to the start of the current programme; on-demand items go back to the
     * previous item early on, or else to the start.
     */
    fun skipPrevious(): Unit? {
        return player?.let {
            if (it.isLive) {
                // The programme start becomes epoch seconds using the zone offset fixed at first
                // use; with no programme known the target is 0.
                it.seekTo(
                    (currentProgram.value?.from?.toEpochSecond(zoneOffset) ?: 0L).toDouble()
                )
            } else if (currentTimeSeconds(it) < context.resources.getInteger(R.integer.treshold_previous)) {
                val prevItem = previousItem.value
                val currItem = currentItem.value
                if (prevItem != null && currItem != null) {
                    // The current item goes to the queue head so it plays again after the previous
                    // one; it is skipped when both are the same.
                    if (prevItem != currItem) {
                        addToQueue(currItem, true)
                    }
                    playItem(prevItem, 0.0)
                } else {
                    it.seekTo(0.0)
                }
            } else {
                it.seekTo(0.0)
            }
            Unit
        }
    }

    /**
     * Clears both the in-memory queue and the persisted one.
     */
    fun clearQueue() {
        queue.value = linkedSetOf()
        playerItemQueueManager.deleteAllItems()
    }

    /**
     * The index is a position in the queue's iteration order and must be within its size, or
     * elementAt throws.
     */
    fun removeQueueItemAt(index: Int) {
        val tempQueue = queue.value ?: linkedSetOf()
        val itemToBeRemoved = tempQueue.elementAt(index)
        // The set held by the LiveData is changed in place, then assigned again so observers are
        // notified.
        tempQueue.remove(itemToBeRemoved)
        playerItemQueueManager.deleteItemById(tempQueue.toMutableList(), itemToBeRemoved.streamUrl)
        queue.value = tempQueue
    }

    /**
     * Asks to delete an item already downloaded; otherwise starts a download and handles the
     * refusals with dialogs that retry.
     */
    fun downloadOrDeleteItem(context: Context, forceDownload: Boolean? = null) {
        // The context parameter is the one used for the dialogs, not the view model's own.
        val currentItemValue = currentItem.value ?: return
        viewModelScope.launch {
            if (offlineManager.isItemDownloaded(currentItemValue)) {
                showDeleteConfirmationDialog(currentItemValue, context)
                return@launch
            }
            // With forceDownload null, whether the download may start is left to the offline
            // manager.
            when (offlineManager.startDownloadIfPermitted(context, currentItemValue, forceDownload)) {
                StartDownloadError.NO_CONNECTION -> showNoConnectionDialog(context) {
                    downloadOrDeleteItem(context)
                }

                // Allow once: this download goes over mobile data, the setting stays as it is.
                StartDownloadError.MOBILE_DATA_DISABLED -> showMobileDataDisabledDialog(context) {
                    downloadOrDeleteItem(context, true)
                }

                else -> {
                    // Any other result points the download state at the item's content helper so
                    // the UI can follow progress.
                    streamSource = offlineManager.getContentHelper(currentItemValue).downloadState.asLiveData()
                }
            }
        }
    }

    /**
     * Deletion happens only when the confirm action of the bottom sheet is chosen.
     */
    private fun showDeleteConfirmationDialog(item: PlayerItem, activityContext: Context) {
        val title = activityContext.getString(R.string.delete_confirmation_title)
        val message = activityContext.getString(R.string.delete_offline_item_warning)
        val confirm = activityContext.getString(R.string.yes_delete)
        val cancel = activityContext.getString(R.string.no)
        BottomSheetConfirmDialog(
            activityContext,
            title,
            message,
            confirm,
            { offlineManager.removeItem(item) },
            cancel,
        ).show()
    }

    /**
     * Items are removed by equality with those given; the remaining list and the removed set are
     * both passed on for persistence.
     */
    fun enqueueItems(items: Set<PlayerItem>) {
        // Removes the items selected for deletion; the others keep their order.
        val checkedItems = ((queue.value ?: linkedSetOf()) - items).toMutableSet()
        playerItemQueueManager.deleteItems(checkedItems.toMutableList(), items.toMutableSet())
        queue.value = checkedItems
    }

    /**
     * Clears the pending live jump because the user has picked an explicit position.
     */
    fun seekTo(newPosition: Double): Unit? {
        return player?.let {
            _seekPending = false
            it.seekTo(newPosition)
            Unit
        }
    }

    /**
     * Does nothing without a current item; items reported offline get the on-demand page, others
     * the live page.
     */
    fun trackPlayerEvent() {
        val offline = isCurrentOffline() ?: return

        if (offline) {
            analyticsService.trackPage(pageContextOndemand)
        } else {
            analyticsService.trackPage(pageContextLive)
        }
    }

    /**
     * The LiveData is updated only after the player has taken the new speed; without a player
     * nothing changes.
     */
    fun setPlaybackSpeed(speed: Float): Unit? {
        return player?.let {
            it.setPlaybackSpeed(speed)
            playerPlaybackSpeed.value = speed
        }
    }

    /**
     * Attaching a player wires its events and the preference listener, then loads the last
     * selected station with autoplay off; a null player only detaches.
     */
    fun attachPlayer(player: AudioPlayer?) {
        this.player = player
        // The station slug comes from app-state preferences, falling back to "npo-radio-1" when
        // none was stored.
        val lastSelectedRadioStation = context.getAppStatePreferences().getString("last_selected_live_radio_station", "npo-radio-1")
        if (player != null) {
            registerPlayerListener(player)
            registerPreferenceListener()
            playRadio(lastSelectedRadioStation, false)
        }
    }

    /**
     * Moves 15 seconds back from the current position.
     */
    fun rewind(): Unit? {
        return player?.let {
            _seekPending = false
            it.seekTo(currentTimeSeconds(it) - 15.0)
            Unit
        }
    }

    /**
     * Moves the current item onto its download at the same position, resuming only if it was
     * playing.
     */
    fun switchToOfflineItem() {
        val currentItemValue = currentItem.value ?: return
        // Position and playing state are read before savePosition and the reload, which change
        // them.
        val position = playbackPosition.value?.position ?: 0.0
        val wasPlaying = player?.isPlaying ?: false
        savePosition()
        viewModelScope.launch {
            // Stops if no offline item exists for the current id.
            val offlineItem = offlineManager.getOfflineItem(currentItemValue.id) ?: return@launch
            val loadedSource = offlineItem.offlineContentHelper.getOfflineSource(position)
            streamSource = offlineItem.offlineContentHelper.downloadState.asLiveData()
            val defaultSource = toSourceConfig(currentItemValue, position)
            // The default source built from the current item is used when the download has no
            // source for that position.
            val source = loadedSource ?: defaultSource
            player?.load(source)
            updateCurrentItem(offlineItem)
            if (wasPlaying) {
                seekTo(position)
                play(source.isLiveStream, position)
            }
        }
    }

    /**
     * Share, listen, play/pause, previous, quality, sleep and cast events each choose the
     * on-demand or live variant the same way, and all are skipped without a current item.
     */
    fun trackShareEvent() {
        val offline = isCurrentOffline() ?: return
        if (offline) {
            analyticsService.trackEvent(pageContextOndemand, AnalyticsEvent.ShareOndemand)
        } else {
            analyticsService.trackEvent(pageContextLive, AnalyticsEvent.ShareLive)
        }
    }

    fun trackAboutEvent() {
        analyticsService.trackEvent(pageContextMyListeningContinue, AnalyticsEvent.About)
    }

    fun trackDownloadEvent() {
        analyticsService.trackEvent(pageContextOndemand, AnalyticsEvent.Download)
    }

    fun trackDownloadedAboutEvent() {
        analyticsService.trackEvent(pageContextMyListeningDownload, AnalyticsEvent.About)
    }

    fun trackFavoriteEvent() {
        analyticsService.trackEvent(pageContextOndemand, AnalyticsEvent.Favorite)
    }

    fun trackFavoriteAboutEvent() {
        analyticsService.trackEvent(pageContextMyListeningFavorite, AnalyticsEvent.About)
    }

    fun trackRemoveEvent() {
        analyticsService.trackEvent(pageContextOndemand, AnalyticsEvent.Remove)
    }

    fun trackListenEvent() {
        val offline = isCurrentOffline() ?: return
        if (offline) {
            analyticsService.trackEvent(pageContextOndemand, AnalyticsEvent.ListenOndemand)
        } else {
            analyticsService.trackEvent(pageContextLive, AnalyticsEvent.ListenLive)
        }
    }

    fun trackQueueEvent() {
        analyticsService.trackEvent(pageContextMiniplayer, AnalyticsEvent.Queue)
    }

    /**
     * isPaused is read before the player toggles, so a paused player records a Play event and a
     * playing one records Pause.
     */
    fun trackPlayPauseEvent() {
        val offline = isCurrentOffline() ?: return
        val isPaused = player?.isPaused() ?: false
        if (offline) {
            analyticsService.trackEvent(pageContextOndemand, if (isPaused) AnalyticsEvent.PlayOndemand else AnalyticsEvent.PauseOndemand)
        } else {
            analyticsService.trackEvent(pageContextLive, if (isPaused) AnalyticsEvent.PlayLive else AnalyticsEvent.PauseLive)
        }
    }

    fun trackPreviousEvent() {
        val offline = isCurrentOffline() ?: return
        if (offline) {
            analyticsService.trackEvent(pageContextOndemand, AnalyticsEvent.PreviousOndemand)
        } else {
            analyticsService.trackEvent(pageContextLive, AnalyticsEvent.PreviousLive)
        }
    }

    fun trackSubtitleEvent() {
        analyticsService.trackEvent(pageContextOndemand, AnalyticsEvent.Subtitle)
    }

    fun trackNextEvent() {
        analyticsService.trackEvent(pageContextMiniplayer, AnalyticsEvent.Next)
    }

    fun trackSpeedEvent() {
        analyticsService.trackEvent(pageContextOndemand, AnalyticsEvent.Speed)
    }

    fun trackBackEvent() {
        analyticsService.trackEvent(pageContextLive, AnalyticsEvent.Back)
    }

    fun trackQualityEvent() {
        val offline = isCurrentOffline() ?: return
        if (offline) {
            analyticsService.trackEvent(pageContextOndemand, AnalyticsEvent.QualityOndemand)
        } else {
            analyticsService.trackEvent(pageContextLive, AnalyticsEvent.QualityLive)
        }
    }

    fun trackShareLinkEvent() {
        analyticsService.trackEvent(pageContextOndemand, AnalyticsEvent.ShareLink)
    }

    fun trackSleepEvent() {
        val offline = isCurrentOffline() ?: return
        if (offline) {
            analyticsService.trackEvent(pageContextOndemand, AnalyticsEvent.SleepOndemand)
        } else {
            analyticsService.trackEvent(pageContextLive, AnalyticsEvent.SleepLive)
        }
    }

    fun trackCastEvent() {
        val offline = isCurrentOffline() ?: return
        if (offline) {
            analyticsService.trackEvent(pageContextOndemand, AnalyticsEvent.CastOndemand)
        } else {
            analyticsService.trackEvent(pageContextLive, AnalyticsEvent.CastLive)
        }
    }

    /**
     * Null means no current item, which callers use to skip tracking.
     */
    private fun isCurrentOffline(): Boolean? {
        return currentItem.value?.let {
            isOffline(it)
        }
    }

    /**
     * A null item is never in the queue.
     */
    fun isInQueue(playerItem: PlayerItem?): Boolean {
        if (playerItem == null) return false
        val queuedItems = queue.value ?: linkedSetOf()

        return queuedItems.any {
            it.id == playerItem.id &&
                    it.type == playerItem.type
        }
    }

    /**
     * Example: moving from 0 to 2 in A, B, C, D removes A to get B, C, D, then inserts it at index
     * 2 to give B, C, A, D.
     */
    fun moveQueueItem(fromPosition: Int, toPosition: Int) {
        val tempQueue = (queue.value ?: linkedSetOf()).toMutableList()
        tempQueue.add(toPosition, tempQueue.removeAt(fromPosition))
        playerItemQueueManager.moveItems(tempQueue)
        queue.value = tempQueue.toMutableSet()
    }

    /**
     * Removal goes by equality and changes the stored set in place before reassigning it.
     */
    private fun removeFromQueue(playerItem: PlayerItem) {
        val tempQueue = queue.value ?: linkedSetOf()
        tempQueue.remove(playerItem)
        playerItemQueueManager.deleteItem(tempQueue.toMutableList(), playerItem)
        queue.value = tempQueue
    }

    /**
     * Saves progress only for items isOffline reports true and only once a position is known; a
     * null flag uses the overload without fullyPlayed.
     */
    private fun savePosition(fullyPlayed: Boolean? = null) {
        val item = currentItem.value ?: return
        if (!isOffline(item)) return
        val progress = playbackPosition.value?.position ?: return
        if (fullyPlayed == null) {
            progressRepository.savePlayerItemProgress(item, progress)
        } else {
            progressRepository.savePlayerItemProgress(item, progress, fullyPlayed)
        }
    }

    private fun restartCurrentItem() {
        val item = currentItem.value ?: return
        // Clearing the item first keeps playItem from seeing the same id and toggling play and
        // pause instead of reloading.
        _currentItem.value = null
        when (item.type) {
            // Live audio restarts through the selected channel; other items restart at the last
            // known position.
            PlayerItemType.LIVE_AUDIO ->
                playRadio()
            else ->
                playItem(
                    item,
                    playbackPosition.value?.position
                )
        }
    }

    /**
     * Cancels any earlier loop before creating a new IO scope, so only one refresh loop runs at a
     * time.
     */
    private fun createNowPlayingScope(): CoroutineScope {
        cancelScope()
        return CoroutineScope(Dispatchers.IO).also { nowPlayingScope = it }
    }

    /**
     * Turns the player's events into player state, playback position, saved progress and the move
     * to the next item.
     */
    private fun registerPlayerListener(player: AudioPlayer) {
        player.eventDispatcher.addListener(object : PlayerListener {
            override fun onCastAvailable() {
                AppLogger.debug("PlayerEvent: onCastAvailable")
            }

            override fun onCastStarted() {
                AppLogger.debug("PlayerEvent: onCastStarted")
                // READY is set before play and PLAYING after it, so observers see the same
                // sequence as on a local start.
                defaultPlayerState.value = PlayerState.READY
                player.play()
                castActive.value = true
                defaultPlayerState.value = PlayerState.PLAYING
            }

            override fun onCastStopped() {
                AppLogger.debug("PlayerEvent: onCastStopped")

                // When casting stops, a player that is still playing stays PLAYING; otherwise the
                // state returns to INITIAL.
                if (player.isPlaying) defaultPlayerState.value = PlayerState.PLAYING else defaultPlayerState.value = PlayerState.INITIAL
                castActive.value = false
            }

            override fun onCastTimeUpdated(position: Long) {
                AppLogger.debug("PlayerEvent: onCastTimeUpdated")
                // The cast position is in milliseconds and is cut to whole seconds: 12345 becomes
                // 12.0.
                val posSeconds = (position / 1000).toDouble()
                // For live, position and duration are equal, which updatePlaybackState reads as
                // being at the live edge.
                if (player.isLive) {
                    updatePlaybackState(posSeconds, posSeconds)
                } else {
                    updatePlaybackState(currentTimeSeconds(player), durationSeconds(player))
                }
            }

            override fun onCastWaitingForDevice() {
                AppLogger.debug("PlayerEvent: onCastWaitingForDevice")
                defaultPlayerState.value = PlayerState.LOADING
            }

            override fun onDestroy(timeMillis: Double) {
                AppLogger.debug("PlayerEvent: onDestroy")
                defaultPlayerState.value = PlayerState.DESTROYED
            }

            override fun onInactive(timeMillis: Double) {
                AppLogger.debug("PlayerEvent: onInactive")
                defaultPlayerState.value = PlayerState.INACTIVE
            }

            override fun onPaused(timeMillis: Double) {
                AppLogger.debug("PlayerEvent: onPaused")
                defaultPlayerState.value = PlayerState.PAUSED
                // Progress is saved at each pause so it survives a restart.
                savePosition()
            }

            override fun onPlay(timeMillis: Double) {
                AppLogger.debug("PlayerEvent: onPlay")
            }

            override fun onPlaybackFinished(timeMillis: Double) {
                AppLogger.debug("PlayerEvent: onPlaybackFinished")
                defaultPlayerState.value = PlayerState.FINISHED
                // The position is set to the full duration before the save, so the item is stored
                // as ended and marked fully played.
                updatePlaybackState(durationSeconds(player), durationSeconds(player))
                savePosition(true)
                // Recorded before the next item replaces the current one.
                previousItem.value = currentItem.value
                playFirstQueuedItem()
            }

            override fun onPlaying(timeMillis: Double) {
                AppLogger.debug("PlayerEvent: onPlaying")
                defaultPlayerState.value = PlayerState.PLAYING
            }

            override fun onReady(timeMillis: Double) {
                AppLogger.debug("PlayerEvent: onReady")
                defaultPlayerState.value = PlayerState.READY
            }

            override fun onSourceError(timestamp: Double) {
                AppLogger.debug("PlayerEvent: onSourceError")
                defaultPlayerState.value = PlayerState.ERROR
                // The failed source is unloaded; togglePlayPause reloads the item on the next
                // press because the state is ERROR.
                player.unload()
            }

            override fun onSourceLoad(timeMillis: Double) {
                AppLogger.debug("PlayerEvent: onSourceLoad")
                defaultPlayerState.value = PlayerState.LOADING
                // Resets the position while a source loads so the old item's progress is not
                // shown.
                updatePlaybackState(0.0, 0.0)
            }

            override fun onSourceLoaded(timeMillis: Double, playerSource: PlayerSource) {
                AppLogger.debug("PlayerEvent: onSourceLoaded")
                // The time shift is added to the current time so a live source that starts behind
                // the edge shows its real position.
                updatePlaybackState(
                    currentTimeSeconds(player) + timeShift(player),
                    durationSeconds(player)
                )

                val info = player.currentSourceConfig
                AppLogger.debug("Info: ${info?.streamUrl}, ${currentTimeSeconds(player)}, ${durationSeconds(player)}")
            }

            override fun onStallEnded(timeMillis: Double) {
                AppLogger.debug("PlayerEvent: onStallEnded")
                defaultPlayerState.value = PlayerState.PLAYING
            }

            override fun onStallStarted(timeMillis: Double) {
                AppLogger.debug("PlayerEvent: onStallStarted")
                defaultPlayerState.value = PlayerState.LOADING
            }

            override fun onTimeChanged(timeMillis: Double) {
                AppLogger.debug("PlayerEvent: onTimeChanged")
                // While casting, the position is updated from onCastTimeUpdated
                if (castActive.value == true) return

                if (player.isLive) {
                    // For live, duration is the current time minus the time shift: at 1000 with a
                    // shift of -30 it is 1030, so the position is 30 seconds behind the edge.
                    updatePlaybackState(currentTimeSeconds(player), currentTimeSeconds(player) - timeShift(player))
                } else {
                    updatePlaybackState(currentTimeSeconds(player), durationSeconds(player))
                }
            }
        })
    }

    /**
     * Builds the position for the current item type; without a player, current item or item type
     * nothing is published.
     */
    private fun updatePlaybackState(playerPosition: Double, duration: Double) {
        val player = this.player ?: return
        val currentItem = currentItem.value ?: return
        val itemType = currentItem.type ?: return

        val newPlaybackPosition: PlaybackPosition = when (itemType) {
            PlayerItemType.LIVE_AUDIO -> {
                val currentProgram = currentProgram.value
                // Without a programme, the window is the current hour: at 14:37 it runs from 14:00
                // to 15:00.
                val startTime = currentProgram?.from ?: LocalDateTime.now().truncatedTo(ChronoUnit.HOURS)
                val endTime = currentProgram?.until ?: LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(1L)
                val durationValue = duration.toLong()
                // Both values are cut to whole seconds and the position never exceeds the
                // duration.
                val playPosition = playerPosition.toLong().coerceAtMost(durationValue)
                // The live edge is an exact match of the two doubles, as the live paths above pass
                // equal values there.
                val isLive = playerPosition == duration
                LivePlaybackPosition(
                    startTime,
                    endTime,
                    playPosition,
                    durationValue,
                    isLive,
                    timeShift(player).toLong(),
                    maxTimeShift(player).toLong()
                )
            }

            else -> {
                val durationValue = duration.toLong()
                // On-demand positions are likewise clamped to the duration.
                OnDemandPlaybackPosition(
                    playerPosition.toLong().coerceAtMost(durationValue),
                    durationValue,
                )
            }
        }
        this.playbackPosition.value = newPlaybackPosition
    }

    /**
     * Loads and plays the queue head or a related episode; does nothing without a player or a next
     * item.
     */
    private fun playFirstQueuedItem() {
        viewModelScope.launch {
            val player = this@PlayerViewModel.player ?: return@launch
            val nextItem = getNextItem() ?: return@launch

            previousItem.value = currentItem.value
            val offlineData = offlineManager.getContentHelper(nextItem)
            // Prefers the downloaded source at position 0 and falls back to the streamed one.
            val loadedSourceData = offlineData.getOfflineSource(0.0)
            streamSource = offlineData.downloadState.asLiveData()
            val defaultSource = toSourceConfig(nextItem, 0.0)
            player.load(loadedSourceData ?: defaultSource)

            // Removed from the queue before becoming current; a related episode that was never
            // queued leaves the queue as it is.
            removeFromQueue(nextItem)
            updateCurrentItem(nextItem)

            player.play()
        }
    }

    private suspend fun getNextItem(): PlayerItem? {
        // The queue head comes first; related episodes are used only when the queue is empty or
        // unset.
        return queue.value?.firstOrNull() ?: getRelated()
    }

    /**
     * With no current item and an empty queue, the item is loaded without playing instead of being
     * queued.
     */
    private fun addToQueue(playerItem: PlayerItem, shouldPlayNextItem: Boolean = false) {
        val tempQueue = (queue.value ?: linkedSetOf()).toMutableList()

        if (currentItem.value == null && tempQueue.isEmpty()) {
            viewModelScope.launch {
                playItem(playerItem, showErrorSnackbar = false)
            }
            return
        } else {
            // Items that go to the front play next; others go to the end, and each case is
            // persisted with its own call.
            if (shouldPlayNextItem) {
                tempQueue.add(0, playerItem)
                playerItemQueueManager.itemInsertedBegin(tempQueue)
            } else {
                tempQueue.add(playerItem)
                playerItemQueueManager.itemAppendEnd(tempQueue)
            }
        }

        // Converting to a set keeps the first copy of a duplicate: an item inserted at the front
        // moves there, an item appended again stays where it was.
        queue.value = tempQueue.toMutableSet()
    }

    /**
     * With no channel the selected channel slug is used; openOnly is passed to the source as
     * autoPlay.
     */
    fun playRadio(
        channel: String? = null,
        openOnly: Boolean = true,
        addToQueue: Boolean = false,
        offsetSecs: Double = 0.0
    ) {
        viewModelScope.launch {
            getStream(channel ?: channelService.getSelectedChannelSlug(), openOnly, offsetSecs)
        }
    }

    /**
     * Fetches a token and stream link for the channel and loads it; errors end in the READY state
     * with a toast.
     */
    private fun getStream(channel: String, openOnly: Boolean, offsetSecs: Double) {
        viewModelScope.launch {
            try {
                val player = this@PlayerViewModel.player ?: return@launch

                // The channel's player token unlocks its stream link.
                val token = (radioRepository.getLiveAudioTokenURL(channel).value as? TokenData)?.playerToken
                    ?: throw NPOPlayerException.StreamLinkException(403, "No player token for $channel")
                // The item and the selected channel switch only once a token arrives.
                channelService.getChannelBySlug(channel)?.let {
                    previousItem.value = currentItem.value
                    updateCurrentItem(LiveRadio(slug = it.slug, name = it.name))
                    channelService.setSelectedChannel(it)
                }
                val source = PlayerInitializer.StreamLinkProvider.fetchStreamLink(token)
                player.load(
                    source.withOverrides(
                        startOffset = offsetSecs,
                        autoPlay = openOnly,
                    )
                )
            } catch (e: NPOPlayerException) {
                AppLogger.warn("StreamLink - NPOPlayerException thrown: $e")
                Sentry.captureException(e)

                // READY lets the play button try again after a failure.
                defaultPlayerState.value = PlayerState.READY
                if (e is NPOPlayerException.StreamLinkException) {
                    showStreamError(e)
                } else {
                    Toast.makeText(context, R.string.player_error_initializing, Toast.LENGTH_LONG).show()
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still ends when its scope is cancelled
                // instead of showing an error.
                throw e
            } catch (e: Throwable) {
                AppLogger.error(e, "StreamLink - Throwable thrown: $e")
                Sentry.captureException(e)

                defaultPlayerState.value = PlayerState.READY
                Toast.makeText(context, R.string.player_error_initializing, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun showStreamError(exception: NPOPlayerException.StreamLinkException) {
        // A 403 gets the forbidden message; every other code gets the generic initializing error.
        val message =
            if (exception.errorCode == 403)
                R.string.player_error_forbidden
            else
                R.string.player_error_initializing

        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Returns nothing when there is no current item or when auto-play of the next episode is
     * switched off; the current item id serves as the podcast id.
     */
    private suspend fun getRelated(): PlayerItem? {
        val podcastId = currentItem.value?.id ?: return null
        val isAutoPlay = dataStoreManager.isAutoPlayNextEpisodeOn().first()
        if (!isAutoPlay) return null
        return podcastRepository.getNextRelatedEpisode(podcastId).firstOrNull()
    }

    /**
     * Runs until cancelled, refreshing programme and song info on a timer and nudging the live
     * position after each refresh.
     */
    fun getNowPlayingItem() {
        createNowPlayingScope().launch(Dispatchers.IO) {
            nowPlayingScope = this
            // Each refresh alternates between showing the programme and the current song
            var showProgram = true
            while (isActive) {
                val nowPlaying = nowPlayingRepository.getNowPlayingData(channelService.getSelectedChannelSlug())
                AppLogger.debug("${LocalDateTime.now()} now playing PVM requested")
                // postValue is used because the loop runs on an IO thread.
                currentProgram.postValue(nowPlaying.first)
                // The media session is refreshed only while live audio is the current item.
                if (currentItem.value?.type == PlayerItemType.LIVE_AUDIO) {
                    updateMediaSessionForLive()
                }

                val currentSong = nowPlaying.second
                // A song counts only while its until time lies after now.
                val hasCurrentSong = isNotNull(currentSong) &&
                        currentSong?.until?.isAfter(LocalDateTime.now()) == true
                currentChartInfo.postValue(if (hasCurrentSong) currentSong else null)
                val chartPosition = currentSong?.chartItem?.position
                // A chart position of 3 gives the prefix "#3: " before the title.
                val chartPrefix = if (chartPosition != null) "#$chartPosition: " else null

                var songInfo: NowPlayingInfo? = null
                if (hasCurrentSong) {
                    val songBitmap = loadBitmap(currentSong?.radioTrack?.coverUrl, context, null)
                    // The song title falls back to the radio track name, and to an empty string.
                    val songTitle = (chartPrefix ?: "") + (currentSong?.song ?: currentSong?.radioTrack?.name ?: "")
                    val songArtist = currentSong?.artist ?: currentSong?.radioTrack?.artist ?: ""
                    songInfo = NowPlayingInfo(songBitmap, songTitle, songArtist, null, true)
                }

                val program = nowPlaying.first
                val imageUrl = program?.radioPhotoAssets?.url ?: program?.radioProgrammes?.radioPhotoAssets?.url
                val programBitmap = loadBitmap(imageUrl, context, null)
                // Without a programme name the selected channel's name is shown.
                val programTitle = program?.name ?: channelService.selectedChannelLiveData.value?.name ?: ""
                val presenters = program?.radioPresenters?.filterIsInstance<RadioPresenter>()?.map { it.name }?.joinToString(", ") ?: ""
                val broadcasters = program?.coreBroadcasters?.filterIsInstance<Broadcaster>()
                val programInfo = NowPlayingInfo(programBitmap, programTitle, presenters, broadcasters, true)

                // Alternates on each pass: programme, then song, then programme; with no current
                // song the programme is always shown.
                nowPlayingState.postValue(if (showProgram || !hasCurrentSong) programInfo else songInfo)
                showProgram = !showProgram

                // Posted to the main looper because updatePlaybackState sets LiveData values
                // directly, which must happen on the main thread.
                Handler(Looper.getMainLooper()).post { updatePlaybackStateFromNow() }

                // Refreshes every 8 seconds in the foreground and every 5 minutes in the
                // background.
                if (context.isAppInForeground()) {
                    delay(8.toDuration(DurationUnit.SECONDS))
                } else {
                    delay(5.toDuration(DurationUnit.MINUTES))
                }
            }
        }
    }

    /**
     * While casting live, both values are set to now in epoch seconds, which marks the live edge;
     * otherwise live audio uses the same formula as onTimeChanged.
     */
    private fun updatePlaybackStateFromNow() {
        val player = this.player ?: return
        if (player.isLive && castActive.value == true) {
            val now = LocalDateTime.now()
                .toEpochSecond(ZoneId.of(ZoneId.systemDefault().id).rules.getOffset(Instant.now()))
                .toDouble()
            updatePlaybackState(now, now)
        } else if (currentItem.value?.type == PlayerItemType.LIVE_AUDIO) {
            updatePlaybackState(currentTimeSeconds(player), currentTimeSeconds(player) - timeShift(player))
        }
    }

    /**
     * Restores the persisted queue on an IO thread and posts it to the queue LiveData.
     */
    fun setupQueuedPositions() {
        viewModelScope.launch(Dispatchers.IO) {
            val queueLiveData = queue
            val storedQueue = playerItemQueueManager.getAll()
            queueLiveData.postValue(storedQueue.toMutableSet())
        }
    }

    /**
     * Moves 15 seconds forward from the current position.
     */
    fun fastForward(): Unit? {
        return player?.let {
            it.seekTo(currentTimeSeconds(it) + 15.0)
            Unit
        }
    }

    private fun isLiveVideo(): Boolean {
        return currentItem.value?.type == PlayerItemType.LIVE_VIDEO
    }

    fun isCastConnected(): Boolean {
        return player?.isCastConnected() ?: false
    }

    fun isLive(): Boolean {
        return player?.isLive ?: false
    }

    /**
     * True once a source is loaded and the maximum time shift is below zero, meaning there is a
     * window to shift back into.
     */
    fun hasPlaybackStarted(): Boolean {
        val player = this.player
        return player != null && player.currentSourceConfig != null && maxTimeShift(player) < 0.0
    }

    fun setLastStoredState(state: Int?) {
        lastStoredState.value = state
    }

    fun pausePlayback(): Unit? {
        return player?.let {
            it.pause()
            Unit
        }
    }

    fun resumePlayback(): Unit? {
        return player?.let {
            it.play()
            Unit
        }
    }

    /**
     * On live it seeks to the live edge before playing; on-demand it plays the queue head or, with
     * an empty queue, seeks to the end.
     */
    fun resumeOrPlay(): Unit? {
        val player = this.player ?: return null
        if (player.isLive) {
            // Current time minus time shift is the live edge, as in onTimeChanged.
            player.seekTo(currentTimeSeconds(player) - timeShift(player))
            player.play()
        } else {
            if (queue.value?.firstOrNull() != null) {
                playFirstQueuedItem()
            } else {
                player.seekTo(durationSeconds(player))
            }
        }
        return Unit
    }

    /**
     * The favourite key is the current item's imageUrl2; with no current item, null is passed.
     */
    fun toggleFavorite() {
        favoritesManager.addOrRemoveFromFavorites(
            favoriteId = currentItem.value?.imageUrl2
        )
    }

    /**
     * Safe to call when no loop is running, since the scope is then null.
     */
    fun cancelScope() {
        nowPlayingScope?.cancel("Scope for Now Playing cancelled")
    }

    /**
     * The only setter for the item besides restartCurrentItem; switchMap and map observers react
     * to each call.
     */
    private fun updateCurrentItem(playerItem: PlayerItem?) {
        _currentItem.value = playerItem
    }

    // The names the screens use for the state above.
    val playerState: MutableLiveData<PlayerState>
        get() = defaultPlayerState

    val currentPlayerItem: LiveData<PlayerItem?>
        get() = currentItem

    val playbackProgress: LiveData<PlaybackPosition?>
        get() = playbackPosition

    val progress: LiveData<PlaybackPosition?>
        get() = playbackPosition

    val nowPlaying: LiveData<NowPlayingInfo?>
        get() = nowPlayingState

    val currentTrack: LiveData<NowPlayingSong?>
        get() = currentChartInfo

    val isCasting: LiveData<Boolean>
        get() = castActive

    val playerButtons: LiveData<List<PlayerButton>>
        get() = mainPlayerButtons

    val playbackSpeedLive: LiveData<Float>
        get() = playerPlaybackSpeed

    val downloadState: LiveData<DownloadState>
        get() = streamSource

    /** The mini player shows while an item is loaded. */
    val miniPlayerVisibility: LiveData<Boolean> = currentItem.map { it != null }

    /**
     * Lists the queued ids in queue order.
     */
    val queuedIds: LiveData<List<String>> = queue.map { items -> items.map { it.id } }

    val playlistIds: LiveData<List<String>>
        get() = queuedIds

    fun isCastSessionActive(): Boolean = isCastConnected()

    fun isInPlaylist(playerItem: PlayerItem?): Boolean = isInQueue(playerItem)

    /** At the live edge of a live stream. */
    fun isAtLiveEdge(): Boolean = (playbackPosition.value as? LivePlaybackPosition)?.isLive == true

    /** Less than 8 seconds behind the live edge. */
    fun isNearLive(): Boolean = isLiveSeekable()

    /**
     * Requires both a live source and a live position at its edge.
     */
    fun isPlayingLive(): Boolean = isLive() && isAtLiveEdge()

    /** A live stream can be shifted once it has a window to shift in. */
    fun isSeekable(): Boolean = hasPlaybackStarted()

    fun fetchNowPlaying() = getNowPlayingItem()

    fun pause() = pausePlayback()

    fun skipForward() = fastForward()

    fun skipBackward() = rewind()

    fun skipToPrevious() = skipPrevious()

    /**
     * Records the current item as previous before moving on to the queue head or a related
     * episode.
     */
    fun skipToNext() {
        previousItem.value = currentItem.value
        playFirstQueuedItem()
    }

    fun playLive() = playRadio()

    fun playChannel(slug: String) = playRadio(slug)

    fun play(playerItem: PlayerItem) = playItem(playerItem)

    /** The allow-once answer has authorized the stream, which the service paused; it plays on. */
    fun authorizeMobileListening() = resumePlayback()

    fun playEpisode(playerItem: PlayerItem) = playItem(playerItem)

    fun startPlayback(playerItem: PlayerItem) = playItem(playerItem)

    fun updatePlayedItem(playerItem: PlayerItem) = playItem(playerItem)

    fun playPerformance(playable: PlayerItem, startPosition: Double) = playItem(playable, startPosition)

    fun playClassicalPerformance(playable: PlayerItem, startPosition: Double = 0.0) = playItem(playable, startPosition)

    fun toggleQueueItem(playerItem: PlayerItem, removeCallback: () -> Unit = {}, addCallback: () -> Unit = {}) =
        addOrRemoveFromQueue(playerItem, removeCallback, addCallback)

    fun downloadCurrentItem(context: Context) = downloadOrDeleteItem(context)

    /** Once the current item is downloaded, it plays on from the download. */
    fun onDownloadIdle() = switchToOfflineItem()

    /** Reloads the station of the selected channel unless an on-demand item is playing. */
    fun restorePlayerState() {
        val item = currentItem.value
        // openOnly follows whether the player is already playing, so the station autoplays only if
        // audio was playing.
        if (item == null || item.type == PlayerItemType.LIVE_AUDIO) playRadio(openOnly = player?.isPlaying == true)
    }

    /**
     * Saves the current progress and stops the now-playing loop.
     */
    fun release() {
        savePosition()
        cancelScope()
    }

    /**
     * Only the expanded sheet counts as a player screen view.
     */
    fun onSheetStateChanged(state: Int?) {
        if (state == BottomSheetBehavior.STATE_EXPANDED) trackPlayerEvent()
    }

    fun trackScreenView() = trackPlayerEvent()

    fun trackPlayPauseClicked() = trackPlayPauseEvent()

    fun trackQueueClick() = trackQueueEvent()

    fun trackShareClick() = trackShareEvent()

    fun trackSleepTimerClick() = trackSleepEvent()

    fun trackSpeedClick() = trackSpeedEvent()

    fun trackDownloadClick() = trackDownloadEvent()

    fun trackFavoriteClick() = trackFavoriteEvent()

    fun trackAudioOutputClick() = trackCastEvent()

    fun trackAudioOutputClicked() = analyticsService.trackEvent(pageContextMiniplayer, AnalyticsEvent.AudioOutputChromecastEvent)

    fun trackMiniPlayerClicked() = analyticsService.trackEvent(pageContextMiniplayer, AnalyticsEvent.MiniplayerOpenEvent)

    fun trackCentralImageClick() = trackLiveOrOnDemand(AnalyticsEvent.ListenLiveImageEvent, AnalyticsEvent.OnDemandImageEvent)

    fun trackTitleClick() = trackLiveOrOnDemand(AnalyticsEvent.ListenLiveTitleEvent, AnalyticsEvent.OnDemandTitleEvent)

    fun trackMoreInfoClick() = trackLiveOrOnDemand(AnalyticsEvent.ListenLiveMoreInfoEvent, AnalyticsEvent.OnDemandMoreInfoEvent)

    fun trackMoreOptionsClick() = analyticsService.trackEvent(pageContextOndemand, AnalyticsEvent.OnDemandMoreOptionsEvent)

    fun trackPlayedTracksClick() = analyticsService.trackEvent(pageContextLive, AnalyticsEvent.ListenLivePlayedTracksEvent)

    fun trackRatingEvent() = analyticsService.trackEvent(pageContextOndemand, AnalyticsEvent.SettingsRateAppEvent)

    fun onContinueListeningItemClicked() = trackAboutEvent()

    fun onDownloadItemClicked() = trackDownloadedAboutEvent()

    fun onFavoriteItemClicked() = trackFavoriteAboutEvent()

    /**
     * Chooses the page context and the event from the same offline check, skipping when there is
     * no current item.
     */
    private fun trackLiveOrOnDemand(live: AnalyticsEvent, onDemand: AnalyticsEvent) {
        val offline = isCurrentOffline() ?: return
        analyticsService.trackEvent(if (offline) pageContextOndemand else pageContextLive, if (offline) onDemand else live)
    }

    /**
     * Binds the player service on each call with BIND_AUTO_CREATE and updates the media session
     * artwork in the view model scope once connected.
     */
    private fun updateMediaSessionForLive() {
        val connection = context.createServiceConnection { service: PlayerService ->
            viewModelScope.launch {
                updateMediaSessionArtwork(service)
            }
        }
        val intent = Intent(context, PlayerService::class.java)
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }
}
