package com.dratarel.esap.player

import com.dratarel.esap.core.binding.CommandSubject
import com.dratarel.esap.core.binding.EnabledSubject
import com.dratarel.esap.player.metadata.PlayerItem
import com.dratarel.esap.player.queue.PlayerQueue
import com.gojuno.koptional.Optional
import io.reactivex.Observable

interface PlayerController {
    val queue2: PlayerQueue
    val metadata: Observable<Optional<PlayerItem>>
    val currentTime: Observable<Optional<Long>>
    val bufferedTime: Observable<Optional<Long>>
    /**
     * Loading and play/pause state are separate streams: state carries Player.LoadState, while
     * playbackState carries Player.PlayState.
     */
    val state: Observable<Player.LoadState>
    val playbackState: Observable<Player.PlayState>

    val playBinding: EnabledSubject<Unit>
    val nextBinding: EnabledSubject<Unit>
    val previousBinding: EnabledSubject<Unit>
    val stopBinding: EnabledSubject<Unit>
    val pauseBinding: EnabledSubject<Unit>
    val progressBinding: EnabledSubject<Long>
    val seekBinding: EnabledSubject<Long>
    val durationBinding: EnabledSubject<Long>
    /**
     * Volume is a CommandSubject, unlike every other control here, which is an EnabledSubject.
     */
    val volumeBinding: CommandSubject<Float>
    val shuffleBinding: EnabledSubject<Unit>

    val rewindBinding: EnabledSubject<Unit>

    fun destroy()
}
