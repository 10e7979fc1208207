package nl.obleria.npo.spotify.playlist

import androidx.lifecycle.ViewModel
import nl.obleria.npo.spotify.api.model.SpotifyPlaylist

class PlaylistItemViewModel(spotifyPlaylist: SpotifyPlaylist) : ViewModel() {
    // ViewModel for the SpotifyPlaylist item for the databinding
    val playlist = spotifyPlaylist

    /**
     * Uses only the first image; null when the playlist has no images.
     */
    val imageUrl: String? = playlist.images.firstOrNull()?.url

    val name: String? = playlist.name
}
