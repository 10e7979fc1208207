/*
 * Maps the core_channels object of LiveAudioTokenUrlQuery to and from JSON. Its one field, data,
 * is an optional array whose entries SlugLiveAudioAdapter handles one object at a time.
 */
package app.graphql.adapter

import app.graphql.LiveAudioTokenUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DataListResponseAdapter : Adapter<LiveAudioTokenUrlQuery.CoreChannels> {
    private val RESPONSE_FIELDS = listOf(
        "data",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveAudioTokenUrlQuery.CoreChannels {
        // Left null if data never appears in the object.
        var data: List<LiveAudioTokenUrlQuery.CoreChannel?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // The outer nullable() lets data itself be null, list() walks the array, and the
                // inner nullable() allows null entries. For example, [null, {...}] yields a
                // two-element list whose first item is null.
                0 -> data = SlugLiveAudioAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return LiveAudioTokenUrlQuery.CoreChannels(
            data = data,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveAudioTokenUrlQuery.CoreChannels) {
        // data is written even when null, and the entries keep their order and any null slots.
        writer.name("data")
        SlugLiveAudioAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
}
