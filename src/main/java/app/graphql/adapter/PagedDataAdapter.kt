/*
 * Reads and writes the paged podcast-feed result of GetPodcastsByIdsQuery, which holds a required
 * total count and an optional list of feed items. fromJson collects both fields by their
 * RESPONSE_NAMES index until selectName stops matching. toJson writes them back in the same order
 * with the same adapter chains.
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
import app.graphql.GetPodcastsByIdsQuery

object PagedDataAdapter: Adapter<GetPodcastsByIdsQuery.PodcastFeeds> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "total",
        "data",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastsByIdsQuery.PodcastFeeds {
        var total: Int? = null
        var data: List<GetPodcastsByIdsQuery.PodcastFeedItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                // Unlike the caption feed list, there is no nullable() before list(). The list
                // itself may be null, but its items are non-null PodcastFeedItem values, each
                // buffered by obj(true) for TypenameNodeAdapter.
                1 -> data = TypenameNodeAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // total is required: if the key was absent, total!! throws NullPointerException. For
        // example, {"data": []} fails, while {"total": 0} gives total 0 and data null.
        return GetPodcastsByIdsQuery.PodcastFeeds(
            total = total!!,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastsByIdsQuery.PodcastFeeds) {
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)

        writer.name("data")
        TypenameNodeAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
