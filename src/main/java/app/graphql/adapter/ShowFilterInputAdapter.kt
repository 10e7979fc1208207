/*
 * Serialises the variables of the podcasts-by-category-and-channel query into a JSON object for
 * the request, and never parses them back. Channel and category are optional and only written when
 * set, while order_by, order_direction and limit go out every time.
 */
package app.graphql.adapter

import app.graphql.GetPodcastsByCategoryAndChannelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ShowFilterInputAdapter : Adapter<GetPodcastsByCategoryAndChannelQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastsByCategoryAndChannelQuery {
        // These variables are only ever written, so any attempt to read them is an error.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastsByCategoryAndChannelQuery) {
        // present() takes only a Present value, so this check both smart-casts channelId and
        // leaves the key out when it is Absent. For example, channelId Present("x") with
        // categorySlug Absent writes channel, order_by, order_direction and limit, but no
        // category.
        if (value.channelId is Optional.Present) {
            writer.name("channel")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.channelId)
        }
        if (value.categorySlug is Optional.Present) {
            writer.name("category")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.categorySlug)
        }
        writer.name("order_by")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderBy)
        writer.name("order_direction")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderDirection)
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)
    }
}
