/*
 * Writes GetThemeChannelsQuery's single variable, channel, as a name/value pair into an object the
 * caller has already opened.
 */
package app.graphql.adapter

import app.graphql.GetThemeChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the query's input variables; reading them back is not supported.
 */
object ChannelInputAdapter: Adapter<GetThemeChannelsQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetThemeChannelsQuery {
        // Any attempt to parse throws, so this adapter can only be used in the writing direction.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetThemeChannelsQuery
    ) {
        // channel goes through the non-null StringAdapter, so it is always written as a plain
        // string and never as a JSON null.
        writer.name("channel")
        StringAdapter.toJson(writer, customScalarAdapters, value.channel)
    }
}
