/*
 * Decodes and encodes the top-level data of NowPlayingQuery. radio_track_plays goes through
 * DataListQueryAdapter and radio_broadcasts through ListDataAdapter, each as an optional nested
 * object.
 */
package app.graphql.adapter

import app.graphql.NowPlayingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RadioPlaysAdapter : Adapter<NowPlayingQuery.Data> {
    /**
     * Positions 0 and 1 are the indices fromJson switches on, so this list and the when branches
     * must change together.
     */
    private val RESPONSE_FIELDS = listOf(
        "radio_track_plays",
        "radio_broadcasts",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): NowPlayingQuery.Data {
        // Both start null, and either stays null when its key is missing. Keys may come in any
        // order because they are matched by name.
        var radioTrackPlays: NowPlayingQuery.DataListQueryData? = null
        var radioBroadcasts: NowPlayingQuery.ListData? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> radioTrackPlays =
                    DataListQueryAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                1 -> radioBroadcasts =
                    ListDataAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return NowPlayingQuery.Data(
            radioTrackPlays = radioTrackPlays,
            radioBroadcasts = radioBroadcasts,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NowPlayingQuery.Data,
    ) {
        // Both keys are written in list order, each as JSON null when its value is null.
        writer.name("radio_track_plays")
        DataListQueryAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.radioTrackPlays)
        writer.name("radio_broadcasts")
        ListDataAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.radioBroadcasts)
    }
}
