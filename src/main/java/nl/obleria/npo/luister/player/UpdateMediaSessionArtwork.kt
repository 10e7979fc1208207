/*
 * Sets the service's artwork from the current program's photo, or clears it when that URL is blank
 * or missing.
 */
package nl.obleria.npo.luister.player

import nl.obleria.npo.luister.util.Util

suspend fun PlayerViewModel.updateMediaSessionArtwork(service: PlayerService) {
    player ?: return
    val program = currentProgram.value ?: return
    val artwork = program.radioPhotoAssets?.url
    if (!artwork.isNullOrBlank()) {
        service.setArtwork(Util.loadImage(artwork))
    } else {
        service.setArtwork(null)
    }
}
