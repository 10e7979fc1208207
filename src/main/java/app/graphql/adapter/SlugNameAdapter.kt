/*
 * Converts the parent channel object of GetThemeChannelsQuery, which holds slug and name, to
 * ParentChannel and back, within an object the caller has already opened.
 */
package app.graphql.adapter

import app.graphql.GetThemeChannelsQuery.ParentChannel
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SlugNameAdapter : Adapter<ParentChannel> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ParentChannel {
        var _reader = reader

        var slug: String? = null
        var name: String? = null
        loop@ while (true) {
            // Keys are looked up by their position in RESPONSE_KEYS, where 0 is slug and 1 is
            // name; a missing key leaves its field null, and any other result ends the loop.
            when (_reader.selectName(RESPONSE_KEYS)) {
                0 -> slug = NullableStringAdapter.fromJson(_reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(_reader, customScalarAdapters)
                else -> {
                    break@loop
                }
            }
        }
        return ParentChannel(
            slug = slug,
            name = name
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ParentChannel
    ) {
        // Both names are always written, with a null value written as a JSON null, so output
        // always has the two keys in list order.
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    private val RESPONSE_KEYS: List<String> = listOf("slug", "name")
}
