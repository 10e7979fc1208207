/*
 * Maps the one-field url object that GetClassicalPlaylistByIdQuery uses for its portrait image to
 * CmsImagePortrait and back, inside an object the caller has opened.
 */
package app.graphql.adapter

import app.graphql.GetClassicalPlaylistByIdQuery.CmsImagePortrait
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ExternalUrlAdapter : Adapter<CmsImagePortrait> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CmsImagePortrait {
        var _reader = reader

        var url: String? = null
        loop@ while (true) {
            // Only url is matched; when it is absent, the result is still built, with url left
            // null.
            when (_reader.selectName(RESPONSE_KEYS)) {
                0 -> url = NullableStringAdapter.fromJson(_reader, customScalarAdapters)
                else -> {
                    break@loop
                }
            }
        }
        return CmsImagePortrait(
            url = url
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CmsImagePortrait
    ) {
        // The url name is always written, followed by a JSON null when value.url is null, so the
        // object has the same shape whether or not a URL exists.
        writer.name("url")

        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.url
        )
    }

    private val RESPONSE_KEYS: List<String> = listOf("url")
}
