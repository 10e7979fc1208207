/*
 * Reads and writes a theme node of GetPodcastThemesQuery, made of three string fields and a body
 * array of ThemeBody elements. Each incoming name is matched by its position in RESPONSE_KEYS, and
 * its value is parsed by a field adapter. toJson writes the four names back in list order. Body
 * elements are handed to ThemeNodeAdapter, which produces ThemeBody rather than ThemeNode, as the
 * declared type of body shows.
 */
package app.graphql.adapter

import app.graphql.GetPodcastThemesQuery.ThemeBody
import app.graphql.GetPodcastThemesQuery.ThemeNode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object IdTitleSlugBodyAdapter : Adapter<ThemeNode> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ThemeNode {
        var _reader = reader

        // Fields left unset by the loop reach the constructor as null; a repeated key keeps its
        // last value.
        var id: String? = null
        var title: String? = null
        var slug: String? = null
        var body: List<ThemeBody?>? = null
        loop@ while (true) {
            when (_reader.selectName(RESPONSE_KEYS)) {
                0 -> id = NullableStringAdapter.fromJson(_reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(_reader, customScalarAdapters)
                2 -> slug = NullableStringAdapter.fromJson(_reader, customScalarAdapters)
                // The body value is an optional array whose elements may each be null; obj(true)
                // buffers each element object before ThemeNodeAdapter reads it.
                3 -> body =
                    ThemeNodeAdapter.obj(true).nullable().list().nullable()
                        .fromJson(_reader, customScalarAdapters)
                else -> {
                    break@loop
                }
            }
        }
        return ThemeNode(
            id = id,
            title = title,
            slug = slug,
            body = body
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ThemeNode
    ) {
        // Fields are written into the caller's open object with no begin or end call, and every
        // name appears even when its value is null.
        writer.name("id")

        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.id
        )

        writer.name("title")

        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.title
        )

        writer.name("slug")

        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.slug
        )

        writer.name("body")
        // This is the same chain as in fromJson, so a written body array reads back into the same
        // list.
        ThemeNodeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
            value.body)
    }

    /**
     * The positions here, 0 to 3, are the branch numbers in fromJson.
     */
    private val RESPONSE_KEYS: List<String> = listOf("id", "title", "slug", "body")
}
