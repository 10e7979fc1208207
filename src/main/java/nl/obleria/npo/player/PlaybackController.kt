/*
 * Drives one MediaPlayer from a queue: the subscription in init persists every queue state and
 * rebuilds the player through load whenever the selected item's identifier changes. Load state,
 * play state, position, duration and rate go out through BehaviorRelays that start at IDLE,
 * WAITING, none, none and the stored rate. play, pause and loadQueue set playWhenPrepared and
 * pendingStart, and the prepared listener reads both, so a call made while an item is still
 * loading takes effect once it is ready. A ticker on the main looper publishes the position while
 * playing, and pause, release and completion remove it.
 */
package nl.obleria.npo.player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.playback.Playback
import com.dratarel.esap.player.queue.PlayerQueue
import com.dratarel.esap.player.queue.QueueStateStorage
import com.dratarel.esap.player.queue.RelayPlayerQueue
import com.dratarel.esap.player.queue.progress.PlayerProgressStorage
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.jakewharton.rxrelay2.BehaviorRelay
import nl.obleria.npo.AppConfig
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import timber.log.Timber

/**
 * Plays the current item of its queue on the device with a MediaPlayer, the item's identifier
 * being its stream URL. Positions of on-demand items are kept in the progress storage, so an item
 * resumes where it was left; live items always start at the live edge.
 */
class PlaybackController(
    private val context: Context,
    private val analyticsService: TrackingManager,
    private val preferenceService: PreferenceService,
    queueStorage: QueueStateStorage,
    private val progressStorage: PlayerProgressStorage,
    private val isLive: Boolean = false
) : Playback {

    /**
     * Selecting or replacing items here is what loads media, because the subscription in init
     * reacts to each state the queue emits.
     */
    override val queue = RelayPlayerQueue()
    override val state: BehaviorRelay<Player.LoadState> = BehaviorRelay.createDefault(Player.LoadState.IDLE)
    override val playbackState: BehaviorRelay<Player.PlayState> = BehaviorRelay.createDefault(Player.PlayState.WAITING)
    /**
     * Starts from the rate stored in preferences, and play applies it again to each player it
     * starts.
     */
    override val rateObservable: BehaviorRelay<Float> = BehaviorRelay.createDefault(preferenceService.playerRate)
    override val currentTime: BehaviorRelay<Optional<Long>> = BehaviorRelay.createDefault(None)
    override val durationObservable: BehaviorRelay<Optional<Long>> = BehaviorRelay.createDefault(None)

    private val handler = Handler(Looper.getMainLooper())
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The identifier of the item the current MediaPlayer was built for. The init subscription
     * loads only when the selected item's identifier differs from it.
     */
    private var loadedIdentifier: String? = null
    /**
     * Set by play and loadQueue and cleared by pause. The prepared listener starts playback only
     * when it is true.
     */
    private var playWhenPrepared = false
    /**
     * A position passed to loadQueue before the player was ready. The prepared listener seeks
     * there instead of to the item's start or stored progress.
     */
    private var pendingStart: Long? = null

    // While playing, the position is published every second and stored for on-demand items.
    private val ticker = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            val position = player.currentPosition.toLong()
            currentTime.accept(position.toOptional())
            loadedIdentifier?.let { if (!isLive) progressStorage.saveProgress(position, it) }
            // Reposts itself, so one post keeps it running every second until removeCallbacks
            // stops it.
            handler.postDelayed(this, 1000)
        }
    }

    init {
        // Restores the saved queue state before the subscription below starts saving changes.
        queueStorage.load()?.let { queue.updateState(it) }
        queue.stateObservable.subscribe { queueState ->
            queueStorage.save(queueState)
            val item = queueState.index?.let { queueState.items.getOrNull(it) }
            // Comparing identifiers means a new state that keeps the same current item does not
            // rebuild the player. A state with no current item while something is loaded goes to
            // load(null), which releases the player and clears loadedIdentifier.
            if (item?.item?.identifier != loadedIdentifier) {
                load(item)
            }
        }
    }

    private fun load(item: PlayerQueue.Item?) {
        release()
        loadedIdentifier = item?.item?.identifier
        val identifier = loadedIdentifier ?: return
        state.accept(Player.LoadState.LOADING)
        // Live items start at 0. On-demand items use the queue item's startTime, or else the
        // progress stored for this identifier.
        val start = if (isLive) 0L else item?.startTime ?: progressStorage.loadProgress(identifier)
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
            setOnPreparedListener {
                // When the player reports a duration of 0 or less, the queue item's own duration
                // is used instead.
                durationObservable.accept((if (it.duration > 0) it.duration.toLong() else item?.item?.duration).toOptional())
                val seek = pendingStart ?: start
                pendingStart = null
                // A start of 0 skips the seek, since the player is already at the beginning.
                if (seek > 0) it.seekTo(seek.toInt())
                state.accept(Player.LoadState.READY)
                // The state is already READY at this point, so play takes its start path rather
                // than loading again.
                if (playWhenPrepared) play()
            }
            setOnCompletionListener {
                playbackState.accept(Player.PlayState.ENDED)
                handler.removeCallbacks(ticker)
                // Reads the current queue state synchronously to decide whether to move on to the
                // next item.
                if (queue.stateObservable.blockingFirst().autoPlayNextItem) playNext()
            }
            setOnErrorListener { _, what, extra ->
                Timber.e("Unable to play $identifier ($what, $extra)")
                state.accept(Player.LoadState.ERROR)
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                true
            }
            // A throw from setDataSource or prepareAsync ends in ERROR, and the failed player
            // stays assigned until the next release.
            try {
                setDataSource(context, Uri.parse(identifier))
                prepareAsync()
            } catch (e: Exception) {
                Timber.e(e, "Unable to load $identifier")
                state.accept(Player.LoadState.ERROR)
            }
        }
    }

    private fun playNext() {
        val queueState = queue.stateObservable.blockingFirst()
        val next = queueState.index?.let { queueState.items.getOrNull(it + 1) }
        // At the last item getOrNull returns null and nothing happens. Selecting only changes the
        // queue; loading is left to the init subscription.
        next?.itemId?.let { queue.selectItem(it) }
    }

    private fun release() {
        handler.removeCallbacks(ticker)
        mediaPlayer?.release()
        mediaPlayer = null
        // A pending start is cleared so it cannot carry over to the next item.
        pendingStart = null
        currentTime.accept(None)
        durationObservable.accept(None)
    }

    override fun loadQueue(
        state: PlayerQueue.State,
        position: Long?,
        autoPlay: Boolean,
        syncMode: Player.SyncMode,
        callback: () -> Unit
    ) {
        playWhenPrepared = autoPlay
        queue.updateState(state)
        // this.state is the load-state relay, because the parameter shadows it. When the player is
        // ready the seek runs at once; otherwise the position waits in pendingStart. It is set
        // after updateState because a load caused by the new state calls release, which clears
        // pendingStart.
        position?.let { if (this.state.value == Player.LoadState.READY) seekTo(it) {} else pendingStart = it }
        callback()
    }

    override fun setRate(rate: Float) {
        // The rate is the playback speed.
        rateObservable.accept(rate)
        // Only an existing player is changed; a later player receives the rate when play calls
        // setRate.
        mediaPlayer?.let { it.playbackParams = it.playbackParams.setSpeed(rate) }
    }

    override fun seekTo(position: Long, completion: () -> Unit) {
        mediaPlayer?.seekTo(position.toInt())
        currentTime.accept(position.toOptional())
        completion()
    }

    override fun pause() {
        playWhenPrepared = false
        if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
        handler.removeCallbacks(ticker)
        playbackState.accept(Player.PlayState.PAUSED)
    }

    override fun play() {
        playWhenPrepared = true
        // While LOADING only the flag is set: play returns here, and the prepared listener calls
        // it again once the item is READY.
        if (state.value != Player.LoadState.READY) {
            // A stopped or failed item is loaded again; it starts once prepared.
            if (mediaPlayer == null || state.value == Player.LoadState.ERROR) {
                val queueState = queue.stateObservable.blockingFirst()
                load(queueState.index?.let { queueState.items.getOrNull(it) })
            }
            return
        }
        mediaPlayer?.start()
        setRate(rateObservable.value ?: 1f)
        playbackState.accept(Player.PlayState.PLAYING)
        handler.post(ticker)
    }

    override fun stop() {
        pause()
        release()
        // Cleared so that a later queue state with the same item passes the identifier check in
        // init and loads again.
        loadedIdentifier = null
        state.accept(Player.LoadState.IDLE)
        playbackState.accept(Player.PlayState.WAITING)
    }

    /**
     * The margin that the player's jump back keeps from the start of an item.
     */
    override fun getSeekInterval(): Long = AppConfig.seekInterval()

    companion object {
        const val liveLabel = "live"
        const val onDemandLabel = "on_demand"

        fun getLivePlayerId() = liveLabel

        fun getOnDemandPlayerId() = onDemandLabel
    }
}
