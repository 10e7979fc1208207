// Stand-in for the Bitmovin Player SDK's com.bitmovin.player.PlayerView, which no registry serves:
// an empty view that holds the player and passes fullscreen requests to the handler.
package com.bitmovin.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.FullscreenHandler

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var player: Player? = null
    var fullscreenHandler: FullscreenHandler? = null

    val isFullscreen: Boolean get() = fullscreenHandler?.isFullscreen == true

    fun enterFullscreen() {
        val handler = fullscreenHandler ?: return
        handler.onFullscreenRequested()
        player?.emit(PlayerEvent.FullscreenEnter())
    }

    fun exitFullscreen() {
        val handler = fullscreenHandler ?: return
        handler.onFullscreenExitRequested()
        player?.emit(PlayerEvent.FullscreenExit())
    }

    fun onStart() = Unit
    fun onResume() { fullscreenHandler?.onResume() }
    fun onPause() { fullscreenHandler?.onPause() }
    fun onStop() = Unit
    fun onDestroy() { fullscreenHandler?.onDestroy() }
}
