/*
 * Serializes the classical playlists query variables into an object the caller has begun. order_by
 * and order_direction are written only when set, while limit, page and featured are always
 * written. Reading is refused.
 */
package app.graphql.adapter

import app.graphql.GetClassicalPlaylistsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Input-only adapter for [app.graphql.GetClassicalPlaylistsQuery] — never reads from server.
 *
 * Optional arguments are written only when present.
 */
internal object ListQueryInputAdapter : Adapter<GetClassicalPlaylistsQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClassicalPlaylistsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetClassicalPlaylistsQuery,
    ) {
        // Optional.Absent skips the name entirely, while Optional.Present(null) writes "order_by":
        // null, so the two produce different JSON.
        if (value.orderBy is Optional.Present) {
            writer.name("order_by")
            // present() unwraps the Optional.Present, and NullableStringAdapter then writes the
            // string or null inside it.
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.orderBy)
        }
        if (value.orderDirection is Optional.Present) {
            writer.name("order_direction")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.orderDirection)
        }
        // These three have no Optional check. They are always written, in the JSON form AnyAdapter
        // picks from their runtime type.
        writer.name("limit")
        AnyAdapter.toJson(writer, customScalarAdapters, value.limit)
        writer.name("page")
        AnyAdapter.toJson(writer, customScalarAdapters, value.page)
        writer.name("featured")
        AnyAdapter.toJson(writer, customScalarAdapters, value.featured)
    }
}
