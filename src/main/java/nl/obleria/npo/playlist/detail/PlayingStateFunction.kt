/*
 * Maps a play state to true only when the active flag is set and the state is PLAYING.
 */
package nl.obleria.npo.playlist.detail

import androidx.arch.core.util.Function
import com.dratarel.esap.player.Player

class PlayingStateFunction(val active: Boolean) : Function<Player.PlayState, Boolean> {

    override fun apply(input: Player.PlayState) = active && input == Player.PlayState.PLAYING

}
