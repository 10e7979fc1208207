/*
 * Wraps the Retrofit SpotifyApi with calls that send the bearer token held by the shared
 * SpotifyAuth instance. Each public method reads accessToken when it is called and fails at once
 * if the token is null or empty, so a login must have succeeded first. getPlaylists follows the
 * next links of the paged playlist response through fetchAllPages and flattens every page's items
 * into one list. The other methods pass a single request through, and addTrackToPlaylist reduces
 * its response to true.
 */
package nl.obleria.npo.auth

import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Retrofit
import nl.obleria.npo.spotify.api.model.SpotifyAddTrackPostBody
import nl.obleria.npo.spotify.api.model.SpotifyApi
import nl.obleria.npo.spotify.api.model.SpotifyPlaylist
import nl.obleria.npo.spotify.api.model.SpotifyPlaylistApiResponse
import nl.obleria.npo.spotify.api.model.SpotifyTrack
import nl.obleria.npo.spotify.api.model.SpotifyUser

class SpotifyRepository(
        private val spotifyService: SpotifyAuth,
        retrofit: Retrofit
){
    private val api = retrofit.create(SpotifyApi::class.java)

    /**
     * Emits this page, then fetches the next page by its full URL and recurses until next is null,
     * rereading the token for each page. For example, three pages give three emissions in order,
     * because concat subscribes to the fetch only after the current page is emitted.
     */
    private fun fetchAllPages(page: SpotifyPlaylistApiResponse): Observable<SpotifyPlaylistApiResponse> {
        val url = page.next ?: return Observable.just(page)
        val token = spotifyService.accessToken

        return if (token.isNullOrEmpty()) {
            Observable.error(Exception("No access token for Spotify, login first."))
        } else {
            Observable.concat(Observable.just(page), api.getPlaylistByUrl("Bearer $token", url).toObservable().flatMap {
                fetchAllPages(it)
            })
        }
    }

    fun addTrackToPlaylist(userId: String, trackId: String, playlist: SpotifyPlaylist): Single<Boolean> {
        val token = spotifyService.accessToken

        return if (token.isNullOrEmpty()) {
            Single.error(Exception("No access token for Spotify, login first."))
        } else {
            // The track id becomes a Spotify track URI, sent as a one-item list in the request
            // body.
            api.addTrackToPlaylist("Bearer $token", userId, playlist.id, SpotifyAddTrackPostBody(listOf("spotify:track:$trackId")))
                    .map { true }
        }
    }

    fun getPlaylists(userId: String): Single<List<SpotifyPlaylist>> {
        val token = spotifyService.accessToken

        return if (token.isNullOrEmpty()) {
            Single.error(Exception("No access token for Spotify, login first."))
        } else {
            api.getUserPlaylists("Bearer $token", userId).toObservable().flatMap {
                fetchAllPages(it)
            }.flatMap {
                // Items from each page are emitted one by one, so toList gathers the playlists
                // from all pages in page order.
                Observable.fromIterable(it.items)
            }.toList()
        }
    }

    fun getTrack(trackId: String): Single<SpotifyTrack> {
        val token = spotifyService.accessToken

        return if (token.isNullOrEmpty()) {
            Single.error(Exception("No access token for Spotify, login first."))
        } else {
            api.getTrack("Bearer $token", trackId)
        }
    }

    fun getCurrentUser(): Single<SpotifyUser> {
        val token = spotifyService.accessToken

        return if (token.isNullOrEmpty()) {
            Single.error(Exception("No access token for Spotify, login first."))
        } else {
            api.getCurrentUser("Bearer $token")
        }
    }
}
