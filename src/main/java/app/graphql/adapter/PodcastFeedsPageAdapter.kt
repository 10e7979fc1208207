/*
 * Converts a page of podcast feeds for GetPodcastsByCategoryAndChannelQuery between JSON and its
 * model: a required total count and an optional list of feed items. fromJson reads both fields by
 * name and delegates each list element to PodcastTypenameFragmentAdapter. toJson writes total and
 * then data.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetPodcastsByCategoryAndChannelQuery

object PodcastFeedsPageAdapter: Adapter<GetPodcastsByCategoryAndChannelQuery.PodcastFeeds> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "total",
        "data",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastsByCategoryAndChannelQuery.PodcastFeeds {
        var total: Int? = null
        var data: List<GetPodcastsByCategoryAndChannelQuery.PodcastFeedItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter is not wrapped in nullable(), so total must be a JSON number when
                // present.
                0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each feed object so that PodcastTypenameFragmentAdapter may
                // rewind inside it. The elements are non-null, while the list itself may be null.
                1 -> data = PodcastTypenameFragmentAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A page without "total" throws NullPointerException at total!!. For example, {"data": []}
        // fails even though data parsed.
        return GetPodcastsByCategoryAndChannelQuery.PodcastFeeds(
            total = total!!,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastsByCategoryAndChannelQuery.PodcastFeeds) {
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)

        writer.name("data")
        PodcastTypenameFragmentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
