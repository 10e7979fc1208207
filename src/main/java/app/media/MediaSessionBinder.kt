/*
 * Registers a MediaSessionCallback wrapping this session on the player's event dispatcher.
 */
package app.media

import player.AudioPlayer
import android.support.v4.media.session.MediaSessionCompat

fun MediaSessionCompat.bind(npoPlayer: AudioPlayer) {
    npoPlayer.eventDispatcher.addListener(MediaSessionCallback(this))
}
