/*
 * Mirrors the player's volume state onto the advertising service. At construction it starts
 * collecting the store's volume flow on a main scope. Each emitted value sets the level and then
 * mutes or unmutes, and dispose cancels the scope, ending the collection.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.state.Volume
import com.bitmovin.player.core.store.PlaybackStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VolumeController(
    scopeProvider: ScopeProvider,
    private val store: PlaybackStore,
    private val advertisingService: AdvertisingService,
) : Disposable {

    private val scope = scopeProvider.createMainScope()

    init {
        store.state.volume.flow
            .onEach(::processVolumeChange)
            .launchIn(scope)
    }

    private fun processVolumeChange(volume: Volume) {
        // In both branches the level is set before the mute state changes.
        if (volume.isMuted) {
            advertisingService.setVolume(volume.level)
            advertisingService.mute()
        } else {
            advertisingService.setVolume(volume.level)
            advertisingService.unmute()
        }
    }

    override fun dispose() {
        scope.cancel()
    }
}
