/*
 * Writes the fields of GetPodcastsByIdsQuery as three string inputs, "ids", "order_by" and
 * "order_direction", in that order. fromJson always throws IllegalStateException, so this adapter
 * only serialises.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.GetPodcastsByIdsQuery

object IdsOrderInputAdapter : Adapter<GetPodcastsByIdsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPodcastsByIdsQuery = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPodcastsByIdsQuery) {
        // Each value goes through the non-null StringAdapter, so ids is sent as a single string
        // rather than a JSON array. The writer must already be inside an object, because none is
        // opened here.
        writer.name("ids")
        StringAdapter.toJson(writer, customScalarAdapters, value.ids)

        writer.name("order_by")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderBy)

        writer.name("order_direction")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderDirection)

    }
}
