/*
 * Describes a player's control surface as reactive streams. Observables publish the current item,
 * time, duration, load state and play state. Each command is pushed through a subject, with Long
 * payloads for seek and the two jumps.
 */
package com.dratarel.esap.player

import com.dratarel.esap.core.binding.CommandSubject
import com.dratarel.esap.core.binding.EnabledSubject
import com.dratarel.esap.player.metadata.PlayerItem
import com.dratarel.esap.player.queue.PlayerQueue
import com.gojuno.koptional.Optional
import io.reactivex.Observable

interface PlayerController {
    val queue: PlayerQueue
    val currentItem: Observable<Optional<PlayerItem>>
    /**
     * currentTime and currentDuration wrap their Long in Optional, so either can report no value
     * while nothing is loaded.
     */
    val currentTime: Observable<Optional<Long>>
    val currentDuration: Observable<Optional<Long>>
    val state: Observable<Player.LoadState>
    val playbackState: Observable<Player.PlayState>

    val play: EnabledSubject<Unit>
    val pause: EnabledSubject<Unit>
    val togglePlayOrPause: EnabledSubject<Unit>
    val stop: EnabledSubject<Unit>
    val reset: EnabledSubject<Unit>
    val seek: EnabledSubject<Long>
    val previousTrack: EnabledSubject<Unit>
    val nextTrack: EnabledSubject<Unit>
    val jumpBackward: EnabledSubject<Long>
    val jumpForward: EnabledSubject<Long>
    /**
     * The rate (sent to the playback as its speed) is a CommandSubject, unlike every other control
     * here, which is an EnabledSubject.
     */
    val rate: CommandSubject<Float>

    fun destroy()
}
