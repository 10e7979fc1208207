package com.dratarel.esap.player.queue.progress

import android.content.Context
import com.dratarel.esap.DualArgLazy
import com.dratarel.esap.player.Player
import com.dratarel.esap.player.metadata.PlayerItem
import com.jakewharton.rxrelay2.BehaviorRelay
import com.gojuno.koptional.Optional
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Handles recording the current playback progress for a player item, it exposes the current
 * progress for an item in a [BehaviorRelay]. Everytime the progress changes for an item, a value will be emitted.
 */
class ProgressHelper private constructor(context: Context, private val storage: PlayerProgressStorage) {

    /**
     * The object which decides whether to keep track of the given item, and what the key is for the stored
     * progress, based on a [PlayerItem].
     */
    private val delegate: ProgressHelperDeletegate by lazy {
        IdentifierKeyResolver()
    }

    /**
     * Lazy-companion object for this class, this stores a single instance
     */
    companion object : DualArgLazy<ProgressHelper, Context, PlayerProgressStorage>(::ProgressHelper)

    private val relaysByIdentifier = hashMapOf<String, BehaviorRelay<Long?>>()

    /**
     * Event which is fired with the item and the current progress every time it changes.
     */
    val changes = BehaviorRelay.create<Pair<PlayerItem, Long>>()

    private val disposables = CompositeDisposable()

    private fun relayFor(identifier: String): BehaviorRelay<Long?> {
        /**
         * Created on first use, seeded from storage, then reused for that key.
         */
        return relaysByIdentifier[identifier] ?: BehaviorRelay.createDefault<Long?>(storage.loadProgress(identifier)).also {
            relaysByIdentifier[identifier] = it
        }
    }

    /**
     * Returns the current progress for a [PlayerItem].
     */
    fun getProgress(item: PlayerItem): Long {
        return if (delegate.shouldTrack(item)) {
            val identifier = delegate.keyFor(item)
            // Reads storage directly, not the in-memory relay.
            storage.loadProgress(identifier)
        } else 0L
    }

    /**
     * Sets the current progress for a [PlayerItem] and persist it to the configured storage.
     */
    fun setProgress(progress: Long?, item: PlayerItem) {
        if (delegate.shouldTrack(item)) {
            val identifier = delegate.keyFor(item)
            storage.saveProgress(progress, identifier)
            relayFor(identifier).accept(progress ?: 0L)
        }
    }

    /**
     * Observes the current metadata change, current time, and duration of playback, the callback of
     * [setProgress] is sampled every 3 seconds, and only if the progress is past a certain threshold is
     * the progress persisted, otherwise a 0 value is persisted. This means the progress for a certain item
     * is ignored if it has been just started, or if it is completed.
     */
    fun observe() {
        Player.holder.foregroundAndBackground
            .run {
                Observable.combineLatest(
                    currentItem, currentTime, currentDuration,
                    Function3<Optional<out PlayerItem>, Optional<Long>, Optional<Long>, Triple<PlayerItem?, Long, Long?>> { playerItem, currentTime, duration ->
                        Triple(
                            playerItem.toNullable(),
                            currentTime.toNullable() ?: 0L,
                            duration.toNullable()
                        )
                    }
                )
            }
            .sample(3L, TimeUnit.SECONDS, Schedulers.computation())
            .subscribe { (metadata, currentTime, duration) ->
                if (metadata != null && duration != null) {
                    // Integer division truncates, so 10999 ms counts as 10 s and is not yet past
                    // the threshold.
                    val currentTimeSeconds = currentTime / 1000

                    // Integer seconds compared to duration minus 5 s; e.g. duration 60000 ms keeps
                    // progress for seconds 11 through 54 only.
                    if (currentTimeSeconds > 10 && currentTimeSeconds < duration / 1000 - 5.0) {
                        setProgress(currentTime, metadata)
                    } else {
                        // Near the start or end, 0 is stored so the item starts from the beginning
                        // next time.
                        setProgress(0, metadata)
                    }
                    // Emits the raw current time even when 0 was persisted.
                    changes.accept(Pair(metadata, currentTime))
                }
            }
            .addTo(disposables)
    }

    /**
     * Dispose the observer
     */
    fun dispose() {
        // A disposed CompositeDisposable disposes anything added later, so observe() will not
        // restart after this.
        disposables.dispose()
    }
}
