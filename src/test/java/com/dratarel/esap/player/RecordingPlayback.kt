/*
 * Implements Playback for the player tests by appending a line to calls for each play, pause,
 * seek, rate and stop; the tests compare these lines with an expected list. play and pause also
 * push PLAYING or PAUSED into playbackState, so the player sees its state change.
 */
package com.dratarel.esap.player

import com.dratarel.esap.player.playback.Playback
import com.dratarel.esap.player.queue.PlayerQueue
import com.dratarel.esap.player.queue.RelayPlayerQueue
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.jakewharton.rxrelay2.BehaviorRelay

/** The engine under the older player, for tests: it notes each command it is given. */
class RecordingPlayback : Playback {
    val calls = mutableListOf<String>()

    override fun stop() { calls += "stop" }
    /**
     * Records nothing and calls back at once, so queue loads finish synchronously.
     */
    override fun loadQueue(state: PlayerQueue.State, position: Long?, autoPlay: Boolean, syncMode: Player.SyncMode, callback: () -> Unit) = callback()
    override fun setRate(rate: Float) { calls += "rate $rate" }
    /**
     * Completes right after recording, without waiting for any real seek.
     */
    override fun seekTo(position: Long, completion: () -> Unit) { calls += "seek $position"; completion() }
    override fun pause() { calls += "pause"; playbackState.accept(Player.PlayState.PAUSED) }
    override fun play() { calls += "play"; playbackState.accept(Player.PlayState.PLAYING) }
    override fun getSeekInterval(): Long = 0
    override val currentTime = BehaviorRelay.createDefault<Optional<Long>>(None)
    override val rateObservable = BehaviorRelay.createDefault(1f)
    override val playbackState = BehaviorRelay.createDefault(Player.PlayState.WAITING)
    override val state = BehaviorRelay.createDefault(Player.LoadState.READY)
    override val durationObservable = BehaviorRelay.createDefault<Optional<Long>>(None)
    override val queue = RelayPlayerQueue()
}
