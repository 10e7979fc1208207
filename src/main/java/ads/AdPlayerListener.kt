package ads

import nl.telmelia.player.library.domain.common.model.PlayerListener
import nl.telmelia.player.library.presentation.view.NPOVideoPlayerView

/**
 * While an ad break plays, the player view takes no touches, so the controls cannot skip the ad.
 */
class AdPlayerListener(private val view: NPOVideoPlayerView) : PlayerListener {
    override fun onAdBreakStarted() {
        view.playerViewInstance.isEnabled = false
    }

    override fun onAdBreakFinished() {
        view.playerViewInstance.isEnabled = true
    }
}
