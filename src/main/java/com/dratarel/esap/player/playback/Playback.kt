/*
 * Abstracts a playback backend: commands are plain methods, while time, rate, play state, load
 * state and duration arrive as Observables.
 */
package com.dratarel.esap.player.playback

import com.dratarel.esap.player.Player
import com.dratarel.esap.player.queue.PlayerQueue
import com.dratarel.esap.player.queue.PlayerQueueOperations
import com.gojuno.koptional.Optional
import io.reactivex.Observable

interface Playback {
    fun stop()
    fun loadQueue(
        state: PlayerQueue.State,
        position: Long?,
        autoPlay: Boolean,
        syncMode: Player.SyncMode,
        callback: () -> Unit
    )

    fun setRate(rate: Float)
    /**
     * seekTo reports completion through a callback, as loadQueue does, rather than returning a
     * result.
     */
    fun seekTo(position: Long, completion: () -> Unit)
    fun pause()
    fun play()
    fun getSeekInterval(): Long
    val currentTime: Observable<Optional<Long>>
    /**
     * Unlike time and duration, the rate is a plain Float and is not wrapped in Optional.
     */
    val rateObservable: Observable<Float>
    val playbackState: Observable<Player.PlayState>
    val state: Observable<Player.LoadState>
    val durationObservable: Observable<Optional<Long>>
    /**
     * Exposes PlayerQueueOperations, not the PlayerQueue that PlayerController offers through
     * queue.
     */
    val queue: PlayerQueueOperations
}
