/*
 * Reads and writes the object holding the channel list of the theme channels query, and hands each
 * channel to CategoryAdapter.
 */
package app.graphql.adapter

import app.graphql.GetThemeChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CategoriesDataAdapter : Adapter<GetThemeChannelsQuery.CoreChannels> {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetThemeChannelsQuery.CoreChannels {
        var data: List<GetThemeChannelsQuery.ChannelNode>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list and each entry may be JSON null. filterNotNull drops the null entries,
                // so [a, null, b] becomes [a, b], while a null or missing list leaves data null.
                0 ->
                    data =
                            (CategoryAdapter.obj().nullable().list().nullable()
                                    .fromJson(reader, customScalarAdapters)
                            as? List<GetThemeChannelsQuery.ChannelNode?>)?.filterNotNull()

                else -> break
            }
        }

        return GetThemeChannelsQuery.CoreChannels(data = data)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetThemeChannelsQuery.CoreChannels,
    ) {
        // The data key is always written, as JSON null when value.data is null; entries dropped on
        // read are not restored.
        writer.name("data")
        CategoryAdapter.obj().nullable().list().nullable()
                .toJson(writer, customScalarAdapters, value.data)
    }

    private val RESPONSE_NAMES: List<String> =
            listOf(
                "data"
            )
}
