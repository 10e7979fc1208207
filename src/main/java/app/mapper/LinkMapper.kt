/*
 * Flattens the first channel node of a theme channels query into a list of Channel models: the
 * node's parent first, then the node itself, then its children. Missing slugs and names become
 * empty strings, and the store fields are always empty.
 */
package app.mapper

import app.graphql.GetThemeChannelsQuery
import app.model.Channel

object LinkMapper {
    fun toLinks(e: List<GetThemeChannelsQuery.ChannelNode>): List<Channel> {
        // Only the first node is used, and an empty input gives an empty list.
        val channel = e.firstOrNull() ?: return listOf()
        val self = channel.parent?.let { parent ->
            Channel(
                identifier = parent.slug ?: "",
                name = parent.name ?: "",
                slug = parent.slug ?: "",
                playStoreAppName = "",
                playStoreLink = "",
            )
        }

        val parent = if (channel.name != null) Channel(
            identifier = channel.slug ?: "",
            name = channel.name,
            slug = channel.slug ?: "",
            playStoreAppName = "",
            playStoreLink = "",
        ) else null

        val children = channel.children?.map {
            Channel(
                identifier = it?.slug ?: "",
                name = it?.name ?: "",
                slug = it?.slug ?: "",
                playStoreAppName = "",
                playStoreLink = "",
            )
        }

        // Nulls are filtered after joining, so a missing parent or an unnamed node is dropped.
        // Null children still appear, because they were already mapped to Channels with empty
        // fields.
        return listOf(self, parent)
            .plus(children ?: listOf())
            .filterNotNull()
    }
}
