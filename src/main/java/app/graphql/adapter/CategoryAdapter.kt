/*
 * Reads and writes a channel node made of a name, a slug, a nested list of child nodes and a
 * parent. The adapter is recursive, since children are read and written through CategoryAdapter
 * itself, so the depth of the tree follows the JSON nesting; parent goes through SlugNameAdapter.
 * Each field starts null and stays null when its key is absent.
 */
package app.graphql.adapter

import app.graphql.GetThemeChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CategoryAdapter : Adapter<GetThemeChannelsQuery.ChannelNode> {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetThemeChannelsQuery.ChannelNode {
        var name: String? = null
        var slug: String? = null
        var children: List<GetThemeChannelsQuery.ChannelNode?>? = null
        var parent: GetThemeChannelsQuery.ParentChannel? = null
        // The when branches use the indexes of RESPONSE_NAMES, so reordering that list without
        // reordering the branches would store values in the wrong fields.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // children is a nullable list of nullable nodes read through CategoryAdapter; a
                // missing key leaves it null.
                2 -> children = CategoryAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // parent is read as a nullable object, so a JSON null parent gives null rather
                // than an error.
                3 -> parent = SlugNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetThemeChannelsQuery.ChannelNode(
            name = name,
            slug = slug,
            children = children,
            parent = parent
        )
    }

    /**
     * All four keys are always written, nulls as JSON null, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetThemeChannelsQuery.ChannelNode) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("children")
        // children is written with the same CategoryAdapter chain that fromJson reads with.
        CategoryAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.children)
        writer.name("parent")
        SlugNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.parent)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "name",
        "slug",
        "children",
        "parent"
    )
}
