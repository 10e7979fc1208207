package nl.obleria.npo.podcast.feed

import androidx.arch.core.util.Function
import com.dratarel.esap.player.Player

/**
 *  Maps the player state to true only when the episode is queued and the player is playing.
 */
class PlayingStateFilter(private val queued: Boolean): Function<Player.PlayState?, Boolean?> {
    /**
     * Returns false for a null play state and for an unqueued episode.
     */
    override fun apply(playState: Player.PlayState?): Boolean {
        return queued == true && playState == Player.PlayState.PLAYING
    }
}
