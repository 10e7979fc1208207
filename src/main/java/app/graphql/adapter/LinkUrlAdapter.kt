/*
 * Maps the one-field url object that GetClassicalPlaylistByIdQuery uses for its landscape image to
 * CmsImageLandscape and back, inside an object the caller has opened.
 */
package app.graphql.adapter

import app.graphql.GetClassicalPlaylistByIdQuery.CmsImageLandscape
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkUrlAdapter : Adapter<CmsImageLandscape> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CmsImageLandscape {
        var _reader = reader

        var url: String? = null
        loop@ while (true) {
            // Index 0 is the only match; any other result stops reading, and url stays null if it
            // was never seen.
            when (_reader.selectName(RESPONSE_KEYS)) {
                0 -> url = NullableStringAdapter.fromJson(_reader, customScalarAdapters)
                else -> {
                    break@loop
                }
            }
        }
        return CmsImageLandscape(
            url = url
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CmsImageLandscape
    ) {
        // The url key is emitted even for a null value, so the output always holds exactly one
        // name.
        writer.name("url")

        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.url
        )
    }

    private val RESPONSE_KEYS: List<String> = listOf("url")
}
