/*
 * Converts the broadcaster of an episode in PodcastsByThemeQuery, an object with one optional
 * "name" string. If the key is missing, or its value is JSON null, name is null. Writing always
 * emits "name", using null when the value has none.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.PodcastsByThemeQuery

object NameAdapter2 : Adapter<PodcastsByThemeQuery.EpisodeCoreBroadcaster> {
    private val RESPONSE_NAMES = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastsByThemeQuery.EpisodeCoreBroadcaster {
        var _name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter accepts either a string or a JSON null, so {"name": null}
                // parses without error.
                0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PodcastsByThemeQuery.EpisodeCoreBroadcaster(
            _name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastsByThemeQuery.EpisodeCoreBroadcaster) {
        writer.name("name")
        // Because the key is always written, {"name": null} comes out even when name is null.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
