package nl.obleria.npo.luister.home.player.speedselector

import app.playbackspeed.PlaybackSpeedItem

/**
 * Told which speed the selector settled on, and when it is closed.
 */
interface SpeedSelectorListener {
    fun onSpeedSelected(wheelSelectorItem: PlaybackSpeedItem)
    fun onCancelled()
}
