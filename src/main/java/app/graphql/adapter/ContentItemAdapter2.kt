/*
 * Maps one search result object to SearchQuery.Item and back, field by field. Reading walks the
 * object's names once and stores each recognized value in a local. Writing emits all nine names in
 * the fixed list order. Both directions depend on each name's index in RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.SearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for a search result item. Every field is a nullable string.
 */
internal object ContentItemAdapter2 : Adapter<SearchQuery.Item> {
    /**
     * Each name's position is the index used by the when branches and by the RESPONSE_NAMES[i]
     * lookups in toJson. Reordering or inserting a name means renumbering both.
     */
    private val RESPONSE_NAMES =
        listOf("id", "type", "category", "category_id", "category_slug", "slug", "title", "url", "image_url")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SearchQuery.Item {
        var id: String? = null
        var type: String? = null
        var category: String? = null
        var category_id: String? = null
        var category_slug: String? = null
        var slug: String? = null
        var title: String? = null
        var url: String? = null
        var image_url: String? = null
        // The loop ends when selectName returns -1 at the end of the object. Names may arrive in
        // any order, and a repeated name keeps its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter turns a JSON null into null, so an explicit null and a
                // missing field give the same result.
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> category = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> category_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> category_slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> image_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Fields absent from the input stay null. For example, {"id":"7","title":"Bach"} yields an
        // Item with only id and title set.
        return SearchQuery.Item(
            id = id,
            type = type,
            category = category,
            category_id = category_id,
            category_slug = category_slug,
            slug = slug,
            title = title,
            url = url,
            image_url = image_url
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SearchQuery.Item
    ) {
        // Every field is written, and a null one becomes an explicit JSON null. A round trip
        // therefore turns a missing field into "field": null.
        writer.name(RESPONSE_NAMES[0])
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name(RESPONSE_NAMES[1])
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name(RESPONSE_NAMES[2])
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.category)
        writer.name(RESPONSE_NAMES[3])
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.category_id)
        writer.name(RESPONSE_NAMES[4])
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.category_slug)
        writer.name(RESPONSE_NAMES[5])
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name(RESPONSE_NAMES[6])
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name(RESPONSE_NAMES[7])
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name(RESPONSE_NAMES[8])
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.image_url)
    }
}
