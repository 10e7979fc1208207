/*
 * Callback that seeks the captured audio player to the captured position, given as a Double.
 */
package nl.obleria.npo.luister.player

import audio.AudioPlayer

internal class PlayerViewModelPlayAudio1(
    private val audioPlayer: AudioPlayer,
    private val position: Double) : Function0<Unit> {
  public override fun invoke() {
    audioPlayer.seekTo(position = position)
  }
}
