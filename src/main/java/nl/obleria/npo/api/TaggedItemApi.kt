/*
 * Posts a tag request for a station and gets back one page of matching tagged items.
 */
package nl.obleria.npo.api

import io.reactivex.Single
import nl.obleria.npo.data.model.radiobox2.TaggedItem
import nl.obleria.npo.data.model.radiobox2.TagsRequest
import nl.obleria.npo.data.model.wrapper.ApiList
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TaggedItemApi {
    /**
     * page and pageSize go in the query string, and the client's converter serializes TagsRequest
     * into the body.
     */
    @POST("/{radio_id}/items")
    fun postTaggedItems(
        @Path("radio_id") id: String,
        @Query("pageSize") pageSize: Int,
        @Query("page") page: Int,
        @Body tagsRequest: TagsRequest
    ): Single<ApiList<TaggedItem>>
}
