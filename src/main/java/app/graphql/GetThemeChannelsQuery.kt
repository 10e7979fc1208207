/*
 * Describes a GraphQL query for the Apollo runtime that looks up a channel by slug and returns it
 * with its child and parent channels. ChannelInputAdapter writes the single channel value as
 * $channel, and CoreChannelsAdapter builds ThemeChannelsData from the response. Every field in the
 * result classes is nullable, so callers must handle a missing list, node, name or slug.
 */
package app.graphql

import app.content.QueryRootType
import app.graphql.adapter.CoreChannelsAdapter
import app.graphql.adapter.ChannelInputAdapter
import app.query.CoreChannelsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetThemeChannelsQuery(
    val channel: String,
) : Query<GetThemeChannelsQuery.ThemeChannelsData> {
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        ChannelInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField =
        CompiledField
            .Builder(
                name = "data",
                type = QueryRootType.type,
            ).selections(CoreChannelsQuery.INSTANCE.selections)
            .build()

    override fun adapter(): Adapter<ThemeChannelsData> = CoreChannelsAdapter.obj()

    override fun id(): String = "0f26712caae4d1bdc47e7e190a7543f6b45f53278658ba149edd5f52210b66fd"

    override fun document(): String = getQueryText()

    override fun name(): String = "GetThemeChannels"

    companion object {
        /**
         * has_live_audio is fixed to true in the text, so only channels with live audio are
         * requested. The channel value is matched against slug.
         */
        fun getQueryText(): String =
            "query GetThemeChannels(\$channel: String!) { " +
                "core_channels(slug: \$channel, has_live_audio: true) { " +
                "data { " +
                "name " +
                "slug " +
                "children { slug name } " +
                "parent { slug name } " +
                "} " +
                "} " +
                "}"
    }

    data class ThemeChannelsData(
        val coreChannels: CoreChannels?,
    ) : Query.Data

    data class CoreChannels(
        val data: List<ChannelNode>?,
    )

    /**
     * Children reuse ChannelNode, but the text asks only for their slug and name.
     */
    data class ChannelNode(
        val name: String?,
        val slug: String?,
        val children: List<ChannelNode?>?,
        val parent: ParentChannel?,
    )

    data class Child(
        val slug: String?,
        val name: String?,
    )

    data class ParentChannel(
        val slug: String?,
        val name: String?,
    )
}
