/*
 * Converts the top-level Data of LiveAudioTokenUrlQuery, whose only field is core_channels,
 * between JSON and Data, and hands the nested object to DataListResponseAdapter.
 */
package app.graphql.adapter

import app.graphql.LiveAudioTokenUrlQuery.CoreChannels
import app.graphql.LiveAudioTokenUrlQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CoreChannelsAdapter2 : Adapter<Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Data {
        var _reader = reader

        var coreChannels: CoreChannels? = null
        loop@ while (true) {
            // Only index 0, core_channels, is kept; any other result ends the loop, and a missing
            // key leaves coreChannels null.
            when (_reader.selectName(RESPONSE_KEYS)) {
                0 -> coreChannels = DataListResponseAdapter.obj().nullable().fromJson(_reader, customScalarAdapters)
                else -> {
                    break@loop
                }
            }
        }
        return Data(
            coreChannels = coreChannels
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        // core_channels is always written; when coreChannels is null, nullable() emits a JSON null
        // instead of an object.
        writer.name("core_channels")

        DataListResponseAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters,
            value.coreChannels)
    }

    private val RESPONSE_KEYS: List<String> = listOf("core_channels")
}
