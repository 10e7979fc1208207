/*
 * Wraps one WorkPlaylist as a card's binding view model, with id taken from images.
 */
package nl.obleria.npo.playlist

import nl.obleria.npo.data.model.WorkPlaylist

class PlaylistItem(val playlist: WorkPlaylist){
    val id: String = playlist.images
}
