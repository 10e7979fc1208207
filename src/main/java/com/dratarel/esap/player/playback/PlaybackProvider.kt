/*
 * Exposes a Playback instance through a read-only playback property.
 */
package com.dratarel.esap.player.playback

interface PlaybackProvider {
    val playback: Playback
}
