/*
 * Bridges the fullscreen callbacks of the Bitmovin PlayerView to an optional NPOFullScreenHandler.
 * attachedToPlayer installs an anonymous FullscreenHandler that forwards each callback to
 * npoFullScreenHandler. The handler is read at call time, so it can be set before or after
 * attaching. detachFromPlayer removes the bridge by setting the view's handler to null.
 */
package nl.telmelia.player.library.presentation.model

import player.AudioPlayer
import app.player.setup.notifyFullScreen
import com.bitmovin.player.api.ui.FullscreenHandler
import nl.telmelia.player.library.domain.player.model.NPOFullScreenHandler
import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView

internal class NPOVideoPlayerFullScreenHandler(
    private val npoVideoPlayerView: NPOVideoPlayerView,
) {

    /**
     * While this is null, isFullscreen reports false and requests only pass false on to the
     * player.
     */
    var npoFullScreenHandler: NPOFullScreenHandler? = null

    fun attachedToPlayer(npoPlayer: AudioPlayer) {
        npoVideoPlayerView.playerView.fullscreenHandler = object: FullscreenHandler {
            override val isFullscreen: Boolean
                get() = npoFullScreenHandler?.isFullscreen ?: false

            override fun onFullscreenRequested() {
                npoFullScreenHandler?.onFullscreenRequested()
                // The state is read after the handler has run, so the player receives the value
                // the handler produced.
                npoPlayer.notifyFullScreen(isFullscreen)
            }

            override fun onFullscreenExitRequested() {
                npoFullScreenHandler?.onFullscreenExitRequested()
                npoPlayer.notifyFullScreen(isFullscreen)
            }

            override fun onResume() {
                npoFullScreenHandler?.onResume()
            }

            override fun onPause() {
                npoFullScreenHandler?.onPause()
            }

            override fun onDestroy() {
                npoFullScreenHandler?.onDestroy()
            }
        }

    }

    fun detachFromPlayer() {
        npoVideoPlayerView.playerView.fullscreenHandler = null
    }
}
