/*
 * Parses a broadcast data item of the broadcasts-by-channel-and-program query. It reads
 * __typename, rewinds, and lets RadioProgrammeAdapter2 parse the whole object again into the
 * broadcast fields. Writing produces one flat object holding both.
 */
package app.graphql.adapter

import app.classical.RadioProgrammeAdapter2
import app.graphql.GetBroadcastsByChannelAndProgramQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedRefAdapter : Adapter<GetBroadcastsByChannelAndProgramQuery.DataItem> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetBroadcastsByChannelAndProgramQuery.DataItem {
        // The first pass collects only __typename; every other field is read by
        // RadioProgrammeAdapter2 after the rewind.
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // read the same object again for the fragment fields
        reader.rewind()

        // This second pass works only if the reader supports rewind, which a buffered obj(true)
        // wrapper provides.
        val broadcastFields = RadioProgrammeAdapter2.fromJson(
            reader,
            customScalarAdapters
        )
        // A response without "__typename" makes __typename!! throw NullPointerException.
        return GetBroadcastsByChannelAndProgramQuery.DataItem(
                __typename = __typename!!,
                broadcastFields = broadcastFields
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBroadcastsByChannelAndProgramQuery.DataItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Writes the fragment fields right after __typename, within the same object.
        RadioProgrammeAdapter2.toJson(
            writer,
            customScalarAdapters,
            value.broadcastFields
        )
    }
}
