/*
 * Turns the player's current item, playback position and metadata into display texts, visibility
 * flags and control bindings for a now-playing screen. It also decides how a requested item enters
 * the playback queue. Most fields are reactive streams that combine the `metadata`, `currentItem`
 * and player streams and are exposed as LiveData; the time-based ones re-evaluate on an interval
 * timer. Live items show broadcast start and end clock times, while other items show position and
 * duration as HH:mm:ss. The previous and next commands share one helper per direction, which
 * either only reports availability (given a callback) or performs the action (without one).
 */
package nl.obleria.npo.player.playback

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.dratarel.esap.core.binding.CommandBinding
import com.dratarel.esap.core.binding.CommandSubject
import com.dratarel.esap.core.binding.EnabledSubject
import com.dratarel.esap.core.binding.ViewBindings
import com.dratarel.esap.core.binding.invoke
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.PlayerController
import com.dratarel.esap.player.metadata.MetadataRepository
import com.dratarel.esap.player.metadata.MetadataSource
import com.dratarel.esap.player.metadata.PlayerItem
import com.dratarel.esap.player.queue.PlayerQueue
import com.dratarel.esap.player.viewmodel.MetadataViewModel
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.gojuno.koptional.toOptional
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom
import java.util.Locale
import java.util.concurrent.TimeUnit
import nl.obleria.npo.AppConfig
import nl.obleria.npo.analytics.events.TrackingEvent.ItemPlayEvent
import nl.obleria.npo.cast.CastService
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.TextInfoScreen
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.model.entity.NpoPlayerMetaData
import nl.obleria.npo.repository.PodcastStore
import nl.obleria.npo.util.CombinedLiveData
import nl.obleria.npo.util.binding.LiveSeekBarBindings
import nl.obleria.npo.util.extensions.toLiveData
import com.jakewharton.rxrelay2.BehaviorRelay
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber
import org.threeten.bp.temporal.ChronoUnit

/**
 * Abstract screen model built on `MetadataViewModel`; subscriptions it creates are added to the
 * inherited `disposables` so they end with it.
 */
abstract class NowPlayingViewModel(
    player: PlayerController,
    metadataModel: MetadataSource,
    private val preferenceService: PreferenceService,
    val castService: CastService,
    val bookmarkModel: MetadataRepository,
    open val analyticsService: TrackingManager,
    private val luisterDatabaseRepository: PodcastStore) :
    MetadataViewModel(player, metadataModel, bookmarkModel) {

    /**
     * `playbackMode` picks LATEST_JOURNAL, LIVE or ON_DEMAND from the foreground item's playback
     * source and bookmark identifier.
     */
    enum class PlaybackMode {
        LIVE,
        LATEST_JOURNAL,
        ON_DEMAND
    }

    /**
     * Formats a clock offset from midnight, so a position or duration in milliseconds reads as
     * hours, minutes and seconds; 125000 ms becomes "00:02:05".
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss").withLocale(Locale("nl", "NL"))

    /**
     * Falls back to a pair of empty arrays when there is no metadata or it is not NPO metadata, so
     * `detailsAvailable` sees false instead of null.
     */
    val infoScreens: LiveData<Pair<Array<CoverInfoScreen>, Array<TextInfoScreen>>> = metadata.map {
        (it.toNullable() as? NpoPlayerMetaData)?.infoScreen ?: Pair(emptyArray(), emptyArray())
    }.distinctUntilChanged().toLiveData()

    // Live: start of the broadcast, otherwise the current playback position
    override val currentTimeText: LiveData<String> = Observables.combineLatest(
        metadata,
        player.currentItem,
        Observable.interval(1, TimeUnit.MINUTES).startWith(0)
    ).map { triple ->
        val metadataOptional = triple.first
        val itemOptional = triple.second
        // An item only counts when both the item and metadata are present and the item is an
        // `NpoPlayerItem`; anything else yields the "-:--" placeholder.
        val current = if (itemOptional is Some && itemOptional.value is NpoPlayerItem && metadataOptional is Some) {
            Pair(itemOptional.value as NpoPlayerItem, metadataOptional.value)
        } else {
            null
        }
        current?.let {
            when (it.first.playbackSource) {
                NpoPlayerItem.PlaybackSource.LIVE -> {
                    val data = it.second as? NpoPlayerMetaData
                    // Without a broadcast start, the previous whole hour is assumed: at 14:37 this
                    // shows 13:00. The minute interval in the combine recomputes this fallback as
                    // the clock moves.
                    val startDateTime = data?.startDateTime ?: ZonedDateTime.now().truncatedTo(ChronoUnit.HOURS).minusHours(1L)
                    Observable.just(startDateTime.format(AppConfig.clockFormatter))
                }
                else -> player.currentTime
                    .map { time -> ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS).plusSeconds((time.toNullable() ?: 0L) / 1000) }
                    .map { time -> time.format(timeFormatter) }
            }
        } ?: Observable.just("-:--")
    }.switchMap { it }.toLiveData()

    /**
     * Shows the metadata's preformatted duration, or "-:--" when there is none.
     */
    override val durationText: LiveData<String> = metadata.map { (metadata) ->
        (metadata as? NpoPlayerMetaData)?.durationAsString ?: "-:--"
    }.toLiveData()

    /**
     * Empty when there is no online date, so the view can bind it without a null check.
     */
    val dateText: LiveData<String> = metadata.map { (metadata) ->
        (metadata as? NpoPlayerMetaData)?.dateOnline?.format(DateTimeFormatter.ofPattern("d MMMM yyyy"))
            ?: ""
    }.toLiveData()

    /**
     * Reads the first field as hours and characters 3..4 as minutes: "01:25:30" gives " - 85 min".
     * A length under one minute such as "00:00:40" gives " - 0 min", which is rewritten to " - 1
     * min".
     */
    val durationInMinutes: LiveData<String> = metadata.map { (metadata) ->
        (metadata as? NpoPlayerMetaData)?.durationAsString?.let {
            " - " + (it.split(':')[0].toInt() * 60 + it.substring(3..4).toInt()) + " min"
        }?.replace(" - 0 min", " - 1 min") ?: ""
    }.toLiveData()

    // Live: end of the broadcast, otherwise the duration of the item
    val endTime: LiveData<String> = Observables.combineLatest(
        metadata,
        player.currentItem,
        Observable.interval(10, TimeUnit.SECONDS).startWith(0)
    ).map { triple ->
        val metadataOptional = triple.first
        val itemOptional = triple.second
        val current = if (itemOptional is Some && itemOptional.value is NpoPlayerItem && metadataOptional is Some) {
            Pair(itemOptional.value as NpoPlayerItem, metadataOptional.value)
        } else {
            null
        }
        // Same item and metadata check as `currentTimeText`, but the result is an end time and
        // falls back to an empty string.
        val text = current?.let {
            when (it.first.playbackSource) {
                NpoPlayerItem.PlaybackSource.LIVE -> {
                    val data = it.second as? NpoPlayerMetaData
                    // Without a broadcast end, the next whole hour is assumed: at 14:37 this shows
                    // 15:00; the 10-second interval keeps that fallback current.
                    val endDateTime = data?.endDateTime ?: ZonedDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(1L)
                    endDateTime.format(AppConfig.clockFormatter)
                }
                else -> it.first.duration?.let { duration ->
                    ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS).plusSeconds(duration / 1000)
                }?.format(timeFormatter)
            }
        }
        text ?: ""
    }.distinctUntilChanged().toLiveData()

    val showName: LiveData<String> = metadata.map { (metadata) ->
        (metadata as? NpoPlayerMetaData)?.showName ?: ""
    }.toLiveData()

    val showPresenter: LiveData<String> = metadata.map { (metadata) ->
        (metadata as? NpoPlayerMetaData)?.showPresenter ?: ""
    }.toLiveData()

    val songTitle: LiveData<String> = metadata.map { (metadata) ->
        (metadata as? NpoPlayerMetaData)?.songTitle ?: ""
    }.toLiveData()

    val songArtist: LiveData<String> = metadata.map { (metadata) ->
        (metadata as? NpoPlayerMetaData)?.songArtist ?: ""
    }.toLiveData()

    val channelLogo: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /**
     * Uses only the first listed broadcaster; names in `excludedBroadcasters` are matched
     * case-insensitively and blanked.
     */
    val broadcasterName: LiveData<String> = metadata.map { (metadata) ->
        (metadata as? NpoPlayerMetaData)?.broadcaster?.firstOrNull()?.name ?: ""
    }.map {
        if (excludedBroadcasters.any { name -> name.equals(it, true) }) "" else it
    }.toLiveData()

    /**
     * The nested `switchMap` calls emit only after all four sources have a value, and resubscribe
     * inner sources whenever an outer one changes. Priority is "title - artist", then the title
     * alone, then the item title when both song fields are blank, then the broadcaster when the
     * item title is also blank. With title "Song" and a blank artist this gives "Song".
     */
    val nowPlayingText: LiveData<String> = songTitle.switchMap { songTitle ->
        songArtist.switchMap { songArtist ->
            title.switchMap { currentTitle ->
                broadcasterName.map { broadcastName ->
                    if (!songTitle.isBlank() && !songArtist.isBlank()) {
                        "$songTitle - $songArtist"
                    } else if (!songTitle.isBlank()) {
                        songTitle
                    } else if (songTitle.isBlank() && songArtist.isBlank() && !currentTitle.isBlank()) {
                        currentTitle
                    } else if (currentTitle.isBlank() && !broadcastName.isBlank()) {
                        broadcastName
                    } else {
                        ""
                    }
                }
            }
        }
    }

    val description: LiveData<String> = metadata.map { (metadata) ->
        (metadata as? NpoPlayerMetaData)?.description.orEmpty()
    }.toLiveData()

    /**
     * Created lazily on first access, so its seek subscription starts only when a view binds the
     * seek bar. The bar is enabled only while a duration is known; its maximum is that duration,
     * or 0.
     */
    val showProgress: LiveSeekBarBindings by lazy {
        val position = currentTime
        val maxValue = currentDuration.map { it.toNullable() ?: 0L }
        val enabled = currentDuration.map { (duration) -> duration != null }
        val bindings = LiveSeekBarBindings.create(CommandSubject(position, enabled))
        bindings.maximum = maxValue
        // Start and end times are set only for live items, using the same hour-based fallbacks as
        // the text fields; other items get `None`.
        bindings.startTime = (Observables.combineLatest(
            metadata,
            currentItem,
            Observable.interval(1, TimeUnit.MINUTES).startWith(0)
        ).map {
            val metadata = it.first.toNullable()
            val item = it.second.toNullable() as? NpoPlayerItem
            if (item?.playbackSource == NpoPlayerItem.PlaybackSource.LIVE) {
                val startDateTime = (metadata as? NpoPlayerMetaData)?.startDateTime
                    ?: ZonedDateTime.now().truncatedTo(ChronoUnit.HOURS).minusHours(1L)
                startDateTime.toOptional()
            } else {
                None
            }
        })
        bindings.endTime = (Observables.combineLatest(
            metadata,
            currentItem,
            Observable.interval(1, TimeUnit.MINUTES).startWith(0)
        ).map {
            val metadata = it.first.toNullable()
            val item = it.second.toNullable() as? NpoPlayerItem
            if (item?.playbackSource == NpoPlayerItem.PlaybackSource.LIVE) {
                val endDateTime = (metadata as? NpoPlayerMetaData)?.endDateTime
                    ?: ZonedDateTime.now().truncatedTo(ChronoUnit.HOURS).plusHours(1L)
                endDateTime.toOptional()
            } else {
                None
            }
        })
        // Each seek position chosen on the bar is forwarded to the player; the subscription is
        // added to `disposables` when it starts.
        bindings.subject
            ?.doOnSubscribe { disposables.add(it) }
            ?.subscribeBy(onNext = { seekPosition ->
                player.seek.emitValue(seekPosition)
            })
        bindings
    }

    /**
     * True for live items except the one carrying the latest-journal bookmark identifier, which is
     * handled as a separate mode.
     */
    val isLive: LiveData<Boolean> = Player.holder.foreground.currentItem.map {
        val item = it.toNullable() as? NpoPlayerItem
        item?.playbackSource == NpoPlayerItem.PlaybackSource.LIVE
                && item.bookmarkIdentifier != "LUISTER_LATEST_NOS_JOURNAL_BOOKMARK"
    }.toLiveData()

    private val isLatestJournal: LiveData<Boolean> = Player.holder.foreground.currentItem.map {
        val item = it.toNullable() as? NpoPlayerItem
        item?.bookmarkIdentifier == "LUISTER_LATEST_NOS_JOURNAL_BOOKMARK"
    }.toLiveData()

    val playbackMode: LiveData<PlaybackMode> = Player.holder.foreground.currentItem.map {
        val item = it.toNullable() as? NpoPlayerItem
        // The journal check comes first, so an online item with that identifier becomes
        // LATEST_JOURNAL instead of ON_DEMAND.
        if (item?.playbackSource == NpoPlayerItem.PlaybackSource.ONLINE
            && item.bookmarkIdentifier == "LUISTER_LATEST_NOS_JOURNAL_BOOKMARK") {
            PlaybackMode.LATEST_JOURNAL
        } else if (item?.playbackSource == NpoPlayerItem.PlaybackSource.LIVE) {
            PlaybackMode.LIVE
        } else {
            PlaybackMode.ON_DEMAND
        }
    }.toLiveData()

    /**
     * Details exist when either the cover screens or the text screens are non-empty.
     */
    private val detailsAvailable: LiveData<Boolean> = infoScreens.map { it.first.isNotEmpty() || it.second.isNotEmpty() }

    /**
     * Live items show details only when info screens exist; on-demand items show them only when
     * there is a non-blank description; the latest journal never shows them.
     */
    val detailsVisible: LiveData<Boolean> = isLatestJournal.switchMap { isLatestJournal ->
        detailsAvailable.switchMap { available ->
            isLive.switchMap { isLive ->
                description.map { description ->
                    if (!isLatestJournal && isLive && available) {
                        true
                    } else {
                        !isLatestJournal && !isLive && !description.isNullOrBlank()
                    }
                }
            }
        }
    }

    private val playbackSourceLive: LiveData<Boolean> = Player.holder.foreground.currentItem.map {
        (it.toNullable() as? NpoPlayerItem)?.playbackSource != null
    }.toLiveData()

    val castConnected: LiveData<Boolean> = castService.connected.toLiveData()
    val castAvailable: LiveData<Boolean> = castService.devicesAvailable.toLiveData()
    /**
     * These fields expose player and cast streams to the view unchanged.
     */
    val playerState: LiveData<Player.LoadState> = player.state.toLiveData()
    val duration: LiveData<Optional<Long>> = player.currentDuration.toLiveData()
    val playbackState: LiveData<Player.PlayState> = player.playbackState.toLiveData()
    /**
     * True while the play state is PLAYING (read by the older episode rows and the player screen).
     */
    val isPlaying: LiveData<Boolean> = player.playbackState.map { it == Player.PlayState.PLAYING }.toLiveData()
    /**
     * The forward and rewind controls follow the enabled state of the player's jump commands.
     */
    val canForward: LiveData<Boolean> = player.jumpForward.isEnabled.toLiveData()
    val canRewind: LiveData<Boolean> = player.jumpBackward.isEnabled.toLiveData()

    private val isSubscribedFromLocalSource = BehaviorRelay.create<Boolean>()

    /**
     * Looks up the cache status for the current item's bookmark identifier; items without one, and
     * missing statuses, count as false.
     */
    private val isSubscribedFromBookmarks: Observable<Boolean> = currentItem.flatMap {
        (it.toNullable() as? NpoPlayerItem)?.bookmarkIdentifier?.let { identifier ->
            bookmarkModel.getCacheStatus(identifier)
        } ?: Observable.just(false.toOptional())
    }.map { it.toNullable() ?: false }

    private val isSubscribed: LiveData<Boolean> = isSubscribedFromLocalSource
        .mergeWith(isSubscribedFromBookmarks)
        .map {
            Timber.d("Is Subscribed: $it")
            it
        }.toLiveData()

    /**
     * True only while the item is loaded (READY) and paused; any other pair of states gives false.
     */
    val isReadyForPlayback: Observable<Boolean> = Observable.combineLatest(
        player.state,
        player.playbackState,
        BiFunction { playerState: Player.LoadState, playbackState: Player.PlayState ->
            playerState == Player.LoadState.READY && playbackState == Player.PlayState.PAUSED
        }
    )

    /**
     * Emits the first true value and then completes, so this LiveData becomes true once and never
     * returns to false.
     */
    val readyForPlayback: LiveData<Boolean> = isReadyForPlayback.skipWhile { !it }
        .firstElement()
        .doOnSubscribe {
            disposables.add(it)
        }.toLiveData()

    // Enabled while there is a current item and going back is possible
    private val previousTrackCommand = EnabledSubject<Unit>(
        player.currentTime.withLatestFrom(player.currentItem).map {
            // The enabled state is recomputed on every position update, using the latest item. The
            // helper is given a callback, so it only reports whether going back is possible and
            // does not seek or skip.
            val item = (it.second as? Some)?.value
            if (item != null) {
                var hasPrevious = false
                onPlayPreviousTrack(it.first.toNullable()) { result -> hasPrevious = result }
                hasPrevious
            } else {
                false
            }
        })

    // Enabled while there is a current item and a next one in the queue
    private val nextTrackCommand = EnabledSubject<Unit>(
        player.currentTime.withLatestFrom(player.currentItem).map {
            val item = (it.second as? Some)?.value
            if (item != null) {
                // Asks the helper with a callback, so it only reads `hasNext()` and does not
                // advance the queue.
                var hasNext = false
                onPlayNextTrack { result -> hasNext = result }
                hasNext
            } else {
                false
            }
        })

    /**
     * Lazily pairs the command's enabled stream with its click subject for the view.
     */
    val previousTrackBinding: ViewBindings by lazy {
        ViewBindings().apply {
            enabled = previousTrackCommand.isEnabled
            clicks = previousTrackCommand
        }
    }

    val nextTrackBinding: ViewBindings by lazy {
        ViewBindings().apply {
            enabled = nextTrackCommand.isEnabled
            clicks = nextTrackCommand
        }
    }

    private val showDescription = CombinedLiveData<String, Boolean, Boolean>(description, isLive) { description: String?, isLive: Boolean? ->
        !TextUtils.isEmpty(description) && isLive == false
    }

    /**
     * Property initializers and `init` blocks run in source order, so this block must stay below
     * both command fields or it would subscribe to null. A previous click carries the latest
     * position to decide between restarting the item and going back.
     */
    init {
        disposables.add(previousTrackCommand.withLatestFrom(player.currentTime).subscribe {
            onPlayPreviousTrack(it.second.toNullable())
        })
        disposables.add(nextTrackCommand.subscribe {
            onPlayNextTrack()
        })
    }

    private val excludedBroadcasters: ArrayList<String> = arrayListOf("NPO", "RAD4")

    /**
     * Live plays are tracked as "live"; other items use their now-playing text, or their title
     * when that is null.
     */
    private fun trackPlay(item: PlayerItem) {
        if (item is NpoPlayerItem) {
            when (item.playbackSource) {
                NpoPlayerItem.PlaybackSource.LIVE -> analyticsService.trackClick(ItemPlayEvent("live"))
                else -> analyticsService.trackClick(ItemPlayEvent(item.metadata.nowPlaying ?: item.metadata.title))
            }
        }
    }

    /**
     * Stores the item's analytics `mid`, or an empty string when absent, as the latest played
     * episode.
     */
    private fun sendAnalytics(item: PlayerItem) {
        if (item is NpoPlayerItem) {
            preferenceService.latestPlayedPodcastEpisodes = item.metadata.analyticsMetadata?.mid ?: ""
        }
    }

    // Without a callback the next item is played, otherwise only reports whether there is one
    private fun onPlayNextTrack(callback: ((Boolean) -> Unit)? = null) {
        // `invoke` returns Unit, which is never null, so the elvis branch runs only when no
        // callback is given.
        callback?.invoke(player.queue.hasNext()) ?: player.queue.playNext()
    }

    // More than 3 seconds in restarts the current item, otherwise goes to the previous one
    private fun onPlayPreviousTrack(currentTime: Long?, callback: ((Boolean) -> Unit)? = null) {
        // Positions above 3000 ms restart the current item by seeking to 0: at 2500 ms this falls
        // through to the queue's previous item instead. With a callback, the two movable cases
        // report true and the last case reports false.
        if (currentTime != null && currentTime > 3000) {
            callback?.invoke(true) ?: player.seek.emitValue(0L)
        } else if (player.queue.hasPrevious()) {
            callback?.invoke(true) ?: player.queue.playPrevious()
        } else {
            callback?.invoke(false)
        }
    }

    /**
     * Applies the rate to the player and persists it; `getPlaybackSpeed` reads the persisted
     * value, not the player's.
     */
    fun setPlaybackSpeed(speed: Float) {
        player.rate.accept(speed)
        preferenceService.playerRate = speed
    }

    /**
     * Finds the first queued item with this identifier and writes the given duration to both the
     * item and its metadata; it does nothing when no match is an `NpoPlayerItem`.
     */
    fun seekBackward(identifier: String, duration: Long) {
        val item = player.queue.items
            .firstOrNull { it.item.identifier == identifier }?.item
        if (item is NpoPlayerItem) {
            item.duration = duration
            item.metadata.duration = duration
        }
    }

    fun getPlaybackSpeed(): Float {
        return preferenceService.playerRate
    }

    /**
     * While casting, the queue is replaced outright. Otherwise the first queue state and play
     * state are read together once, and one of three cases applies.
     */
    fun playItem(item: PlayerItem) {
        if (castConnected.value == true) {
            playItemOnCast(item)
        } else {
            trackPlay(item)
            sendAnalytics(item)
            channelLogo.value = null

            val newItem = PlayerQueue.Item(item)
            // `firstOrError` takes a single snapshot, so later queue changes do not re-run this
            // logic; errors are only logged.
            disposables.add(Observable.zip(player.queue.stateObservable, player.playbackState,
                BiFunction { queueState: PlayerQueue.State, playbackState: Player.PlayState ->
                    Pair(queueState, playbackState)
                }).firstOrError().subscribe({ (state, playbackState) ->
                val currentItem = state.index?.let { state.items.getOrNull(it) }
                // With no current item, the new item is inserted using the first queued item's id
                // (null when the queue is empty) and playback starts.
                if (currentItem == null) {
                    // There is no current item, simply play the current item
                    player.queue.insert(newItem, state.items.firstOrNull()?.itemId)
                    player.play.invoke()
                } else if (currentItem.item.identifier == item.identifier) {
                    // Already playing what the user wants to play
                    if (playbackState != Player.PlayState.PLAYING) {
                        // When the same identifier is already current, only a paused or stopped
                        // player is resumed; the queue is left as it is.
                        player.play.invoke()
                    }
                } else {
                    // There is a current item, but the user wants to replace that item, so send
                    // all other items to the top again
                    state.items.filter { it.itemId != null && it.item.identifier == newItem.item.identifier }.let {
                        // Earlier copies of the requested item are removed first, so it ends up in
                        // the queue only once; only entries with a non-null `itemId` can be
                        // removed.
                        if (it.isNotEmpty()) {
                            player.queue.remove(it.map { it.itemId!! })
                        }
                    }

                    // The remaining items are copied before clearing; with queue [A, B, C], A
                    // current and C requested, this gives [A, B] and then [C, A, B], played from
                    // C.
                    val remainingItems =
                        player.queue.items.toList()

                    player.queue.clear()
                    player.queue.insert(newItem)
                    player.queue.insert(remainingItems)
                    player.queue.playFirst()

                    player.play.invoke()
                }
            }, { Timber.e(it) }))
        }
    }

    /**
     * Called by EpisodePlayerBase when the queue holds at most one item: that queue is replaced by
     * this item, which plays at once (the same steps as playItemOnCast).
     */
    fun playItemImmediately(item: PlayerItem) = playItemOnCast(item)

    /**
     * Clears the whole queue, makes the item current and plays it, after the same tracking and
     * logo reset as `playItem`.
     */
    fun playItemOnCast(item: PlayerItem) {
        trackPlay(item)
        sendAnalytics(item)
        channelLogo.value = null
        val newItem = PlayerQueue.Item(item)
        player.queue.clear()
        player.queue.insertAsCurrentItem(newItem)

        player.play.invoke()
    }
}
