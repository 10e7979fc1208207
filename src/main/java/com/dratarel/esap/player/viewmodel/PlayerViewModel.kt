/*
 * Turns a PlayerController into observable streams and view bindings for a player screen. Playback
 * position is carried on a 0 to Int.MAX_VALUE scale by progress, which currentTime maps back to
 * milliseconds. metadata follows the current item and drives the bookmark toggle. The init block
 * subscribes slider changes to seeks and bookmark clears to removals, and holds both subscriptions
 * in disposables until onCleared.
 */
package com.dratarel.esap.player.viewmodel

import androidx.lifecycle.ViewModel
import com.dratarel.esap.core.binding.CommandBinding
import com.dratarel.esap.core.binding.CommandSubject
import com.dratarel.esap.core.binding.EnabledSubject
import com.dratarel.esap.core.binding.ViewBindings
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.PlayerController
import com.dratarel.esap.player.metadata.MetadataRepository
import com.dratarel.esap.player.metadata.MetadataSource
import com.dratarel.esap.player.metadata.PlayerItem
import com.dratarel.esap.player.metadata.TrackMetadata
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.gojuno.koptional.toOptional
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.PublishSubject
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong

open class PlayerViewModel(
    val player: PlayerController,
    private val metadataModel: MetadataSource,
    private val bookmarks: MetadataRepository?
) : ViewModel() {

    /**
     * The current item that is playing.
     */
    val currentItem: Observable<Optional<PlayerItem>> = player.currentItem

    /**
     * The current playback time. While the duration is known it follows the progress position,
     * otherwise the time reported by the player.
     */
    val currentTime: Observable<Long> by lazy {
        // Emits only once all three sources have emitted, and replay(1).refCount() shares one
        // upstream subscription among observers. With duration 120000 and position Int.MAX_VALUE /
        // 2, the result is about 60000.
        Observables.combineLatest(
            player.currentTime,
            progress.combined,
            currentDuration
        ) { time, position, (duration) ->
            if (duration == null) {
                // With no known duration the player's own time is used, and 0 when that is also
                // absent.
                time.toNullable() ?: 0L
            } else {
                (position.toFloat() / Int.MAX_VALUE * duration).roundToLong()
            }
        }.replay(1).refCount()
    }

    /**
     * Evaluating this also builds currentTime and, through it, progress and currentDuration.
     * Because init reaches this through toggleBookmark, currentDuration must stay declared above
     * init, since initializers run in textual order.
     */
    val metadata: Observable<Optional<TrackMetadata>> by lazy {
        // switchMap drops the previous item's metadata stream whenever the item changes.
        currentItem.switchMap {
            when (it) {
                is Some -> metadataModel.observe(it.value, currentTime).map { it.toOptional() }
                else -> Observable.just(None as Optional<TrackMetadata>)
            }
        }.replay(1).refCount()
    }

    val toggleBookmark: CommandBinding<Boolean> by lazy {
        // Gives false when there is no bookmark identifier or no repository; a cache status
        // without a value also counts as false.
        val bookmarked = metadata.flatMap { (metadata) ->
            val bookmarkIdentifier = metadata?.bookmarkIdentifier
            // The bookmark identifier is read again for each metadata emission, so switching
            // tracks re-queries the cache status.
            if (bookmarkIdentifier != null && bookmarks != null) {
                bookmarks.getCacheStatus(bookmarkIdentifier).map { (cached) -> cached ?: false }
            } else {
                Observable.just(false)
            }
        }.replay(1).refCount()

        // The second stream is true only when a repository exists and the current metadata has a
        // bookmark identifier.
        val command = CommandSubject(
            bookmarked,
            metadata.map { (metadata) -> bookmarks != null && metadata?.bookmarkIdentifier != null }
        )
        CommandBinding.create(command).apply {
            enabled = bookmarked
            // Each click sends the inverse of the current bookmark state.
            val clicks = PublishSubject.create<Unit>()
            // withLatestFrom drops clicks that arrive before bookmarked has emitted once.
            clicks.withLatestFrom(bookmarked) { _, isBookmarked -> !isBookmarked }.subscribe(command)
            this.clicks = clicks
        }
    }

    /**
     * The playback duration from the media
     */
    val currentDuration: Observable<Optional<Long>> = player.currentDuration

    /**
     * Each of these bindings copies the controller binding's enabled state and forwards clicks
     * straight to it.
     */
    val play: ViewBindings by lazy {
        player.play.let { binding ->
            ViewBindings().apply {
                enabled = binding.isEnabled
                clicks = binding
            }
        }
    }
    val pause: ViewBindings by lazy {
        player.pause.let { binding ->
            ViewBindings().apply {
                enabled = binding.isEnabled
                clicks = binding
            }
        }
    }
    val stop: ViewBindings by lazy {
        player.stop.let { binding ->
            ViewBindings().apply {
                enabled = binding.isEnabled
                clicks = binding
            }
        }
    }
    val reset: ViewBindings by lazy {
        player.reset.let { binding ->
            ViewBindings().apply {
                enabled = binding.isEnabled
                clicks = binding
            }
        }
    }
    /**
     * No clicks are wired here; seeks come from the slider subscription in init.
     */
    val seek: ViewBindings by lazy {
        player.seek.let { binding ->
            ViewBindings().apply {
                enabled = binding.isEnabled
            }
        }
    }
    val previousTrack: ViewBindings by lazy {
        player.previousTrack.let { binding ->
            ViewBindings().apply {
                enabled = binding.isEnabled
                clicks = binding
            }
        }
    }
    val nextTrack: ViewBindings by lazy {
        player.nextTrack.let { binding ->
            ViewBindings().apply {
                enabled = binding.isEnabled
                clicks = binding
            }
        }
    }

    val togglePlayOrPause: ViewBindings by lazy {
        player.togglePlayOrPause.let { binding ->
            ViewBindings().apply {
                enabled = binding.isEnabled
                clicks = binding
                // Selected only when the media is READY and playback is not PAUSED.
                selected = (
                    Observables.combineLatest(player.state, player.playbackState) { state, playbackState ->
                        state == Player.LoadState.READY && playbackState != Player.PlayState.PAUSED
                    }
                )
            }
        }
    }

    // Change the track position. Takes a value from 0 to Int.MAX_VALUE as "position" inside the media.
    val progress: CommandBinding<Int> by lazy {
        // Example: time 30000 with duration 120000 gives 0.25, or about Int.MAX_VALUE / 4. The
        // ratio is clamped to 0..1, so a time past the duration maps to Int.MAX_VALUE.
        CommandBinding.create(CommandSubject(
            Observables.combineLatest(
                player.currentTime,
                player.currentDuration
            ) { time, (duration) ->
                if (duration != null && duration > 0L) {
                    (max(min(
                        (time.toNullable() ?: 0L).toFloat() / duration,
                        1f
                    ), 0f) * Int.MAX_VALUE).roundToInt()
                } else {
                    // A missing or zero duration yields 0 and avoids dividing by zero.
                    0
                }
            },
            currentDuration.map { (duration) -> duration != null }
        )).also { binding ->
            binding.maximum = Observable.just(Int.MAX_VALUE)
        }
    }

    val disposables = CompositeDisposable()
    override fun onCleared() {
        super.onCleared()
        // Ends the seek and bookmark subscriptions made in init.
        disposables.dispose()
    }

    init {
        // Skipped entirely when the binding has no subject.
        progress.subject?.let { sliderChange ->
            disposables.add(
                sliderChange.withLatestFrom(currentDuration)
                    .subscribe { (progress, durationEvent) ->
                        val (duration) = durationEvent
                        // Only a slider change sends a seek, using the latest duration. Progress
                        // Int.MAX_VALUE / 4 with duration 120000 seeks to about 30000. toLong()
                        // truncates the result.
                        if (duration != null && duration >= 0L) {
                            player.seek.emitValue(
                                ((progress.toFloat() / Int.MAX_VALUE) * duration).toLong()
                            )
                        } else {
                            // Without a usable duration, every slider change seeks to 0.
                            player.seek.emitValue(0L)
                        }
                    }
            )
        }
        // Only false values pass the filter, so this subscription only removes bookmarks; true
        // values do nothing here.
        toggleBookmark.subject?.let { bookmarkChange ->
            disposables.add(
                bookmarkChange.withLatestFrom(metadata)
                    .filter { (bookmark, _) -> !bookmark }
                    .subscribe { (_, metadataEvent) ->
                        metadataEvent.component1()?.let { metadata ->
                            metadata.bookmarkIdentifier?.let {
                                // Does nothing when no repository was supplied.
                                bookmarks?.removeItem(it)
                            }
                        }
                    }
            )
        }
    }

    /**
     * Exposes the controller's rate subject directly, so values sent to it reach the player
     * unchanged.
     */
    val playbackSpeed: CommandSubject<Float> = player.rate

    companion object {
    }
}
