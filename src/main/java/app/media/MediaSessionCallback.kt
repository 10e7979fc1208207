/*
 * Mirrors player events into the playback state of a media session. Each callback replaces the
 * whole state with a newly built one.
 */
package app.media

import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import nl.telmelia.player.library.domain.common.model.PlayerListener

/**
 * Keeps the playback state of a media session in step with the player's events.
 */
class MediaSessionCallback(private val session: MediaSessionCompat) : PlayerListener {
    private fun update(state: Int, time: Double) {
        // Times are scaled by 1000 and truncated to the milliseconds setState takes, so 12.3456
        // gives 12345. The speed is always given as 1.
        session.setPlaybackState(PlaybackStateCompat.Builder().setState(state, (time * 1000).toLong(), 1f).build())
    }

    override fun onPlaying(currentTime: Double) = update(PlaybackStateCompat.STATE_PLAYING, currentTime)

    override fun onPaused(currentTime: Double) = update(PlaybackStateCompat.STATE_PAUSED, currentTime)

    override fun onStallStarted(time: Double) = update(PlaybackStateCompat.STATE_BUFFERING, time)

    override fun onPlaybackFinished(time: Double) = update(PlaybackStateCompat.STATE_STOPPED, time)
}
