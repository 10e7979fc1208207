package nl.obleria.npo.message.type

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

/**
 * Shows the thumbnail of the GIF view holder when playback fails.
 */
class GifPlayerEventListener(private val viewHolder: IncomingGifViewHolder) : Player.Listener {
    /**
     * Any playback error falls back to the thumbnail, and the error itself is not inspected.
     */
    override fun onPlayerError(error: PlaybackException) = viewHolder.showThumbnail()
}
