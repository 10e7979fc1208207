/*
 * Fetches one page of work playlists from a full URL the caller passes, paged by the start and
 * limit values.
 */
package nl.obleria.npo.api

import io.reactivex.Single
import nl.obleria.npo.data.model.WorkPlaylist
import nl.obleria.npo.data.model.wrapper.PwtList
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface WorkPlaylistApi {
    @GET
    fun fetchWorkPlaylists(@Url url: String, @Query("start") start: Int, @Query("limit") limit: Int): Single<PwtList<WorkPlaylist>>
}
