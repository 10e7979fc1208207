/*
 * Converts EpisodeFields.PodcastFeeds, a podcast's name, image URL and broadcaster list, to and
 * from JSON, passing each broadcaster to CoreBroadcasterAdapter3. fromJson gathers the three keys
 * in any order and builds the object once selectName stops returning an index; toJson writes them
 * back in the order of RESPONSE_NAMES.
 */
package app.classical

import app.classical.EpisodeFields.CoreBroadcaster
import app.classical.EpisodeFields.PodcastFeeds
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object PodcastSummaryAdapter: Adapter<PodcastFeeds> {
    private val RESPONSE_NAMES = listOf("name", "image_url", "core_broadcasters")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastFeeds {
        var name: String? = null
        var image_url: String? = null
        var core_broadcasters: List<CoreBroadcaster?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> image_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Read from the inside out: each element is a nullable object, the elements form a
                // list, and the whole list may be null, matching List<CoreBroadcaster?>?. For
                // example [{"name":"A"}, null] yields a two-item list whose second item is null.
                2 -> core_broadcasters = CoreBroadcasterAdapter3.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PodcastFeeds(
            name = name, imageUrl = image_url, coreBroadcasters = core_broadcasters
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PodcastFeeds,
    ) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("image_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
        writer.name("core_broadcasters")
        // The same chain as in fromJson, so a null list writes JSON null and null entries write
        // null inside the array.
        CoreBroadcasterAdapter3.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.coreBroadcasters)
    }
}
