/*
 * Fetches items tagged with the requested tags for the current channel, posting the request with
 * paging limit and offset. An empty string is used when no channel slug is set.
 */
package nl.obleria.npo.repository

import io.reactivex.Single
import retrofit2.Retrofit
import nl.obleria.npo.api.TaggedItemApi
import nl.obleria.npo.data.model.radiobox2.TaggedItem
import nl.obleria.npo.data.model.radiobox2.TagsRequest
import nl.obleria.npo.data.model.wrapper.ApiList
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.util.extensions.applySingleSchedulers

class TagsRepository(
    retrofit: Retrofit,
    private val channelService: ChannelRepository
) {

    private val tagsApi: TaggedItemApi = retrofit.create(TaggedItemApi::class.java)

    fun getTaggedItems(tags: TagsRequest, limit: Int, offset: Int): Single<ApiList<TaggedItem>> =
        if (tags.tags.isEmpty()) {
            // An empty tag list returns an empty ApiList immediately, with no network request or
            // scheduler switch.
            Single.just(ApiList(listOf(), 0, 0, 0))
        } else {
            tagsApi.postTaggedItems(channelService.currentChannelSlug ?: "", limit, offset, tags).applySingleSchedulers()
        }
}
