/*
 * Reads and writes the paged track-play result for GetPlayedTracksByChannelAndDateQuery, which
 * holds a required total and an optional list of RadioTrackPlay items. Each item is parsed by
 * RadioStationAdapter. fromJson collects fields by their index in RESPONSE_NAMES until selectName
 * stops matching, and toJson writes "total" and then "data".
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetPlayedTracksByChannelAndDateQuery

object TotalDataPageAdapter : Adapter<GetPlayedTracksByChannelAndDateQuery.RadioTrackPlays> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "total",
        "data",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlayedTracksByChannelAndDateQuery.RadioTrackPlays {
        var total: Int? = null
        var data: List<GetPlayedTracksByChannelAndDateQuery.RadioTrackPlay>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                // obj() reads each item straight from the stream without buffering. list() has no
                // nullable() inside it, so items are non-null while the whole list may be null.
                1 -> data =
                    RadioStationAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If "total" was missing, total!! throws NullPointerException. A response of {"total": 3,
        // "data": null} yields total 3 and data null.
        return GetPlayedTracksByChannelAndDateQuery.RadioTrackPlays(
            total = total!!,
            data = data,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetPlayedTracksByChannelAndDateQuery.RadioTrackPlays,
    ) {
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)

        writer.name("data")
        // The writer chain mirrors the reader chain, so a null data is written as "data": null
        // after the total.
        RadioStationAdapter.obj().list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.data,
        )
    }
}
