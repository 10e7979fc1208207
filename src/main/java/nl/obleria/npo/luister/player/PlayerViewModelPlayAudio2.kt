/*
 * Callback that calls skipTo on the captured audio player with the captured Double position.
 */
package nl.obleria.npo.luister.player

import audio.AudioPlayer

internal class PlayerViewModelPlayAudio2(
    private val audioPlayer: AudioPlayer,
    private val position: Double) : Function0<Unit> {
  public override fun invoke() {
    audioPlayer.skipTo(position = position)
  }
}
