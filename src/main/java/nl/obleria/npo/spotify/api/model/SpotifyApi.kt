/*
 * Declares the Retrofit calls to the Spotify Web API, each returning a single-value RxJava stream.
 * Every call takes the Authorization header value from its caller, so token handling stays outside
 * this interface.
 */
package nl.obleria.npo.spotify.api.model

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface SpotifyApi {

  @GET
  fun getPlaylistByUrl(@Header("Authorization") authorization: String, @Url url: String): Single<SpotifyPlaylistApiResponse>

  @GET("https://api.spotify.com/v1/me")
  fun getCurrentUser(@Header("Authorization") authorization: String): Single<SpotifyUser>

  @GET("https://api.spotify.com/v1/tracks/{id}")
  fun getTrack(@Header("Authorization") authorization: String, @Path("id") id: String): Single<SpotifyTrack>

  @GET("https://api.spotify.com/v1/users/{user_id}/playlists")
  fun getUserPlaylists(@Header("Authorization") authorization: String, @Path("user_id") userId: String): Single<SpotifyPlaylistApiResponse>

  /**
   * Posts the given body to the tracks endpoint of this user's playlist.
   */
  @POST("https://api.spotify.com/v1/users/{user_id}/playlists/{playlist_id}/tracks")
  fun addTrackToPlaylist(@Header("Authorization") authorization: String, @Path("user_id") userId: String, @Path("playlist_id") playlistId: String, @Body body: SpotifyAddTrackPostBody): Single<SpotifyAddTrackApiResponse>
}
