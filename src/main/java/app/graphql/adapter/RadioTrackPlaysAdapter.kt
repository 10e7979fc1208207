/*
 * Adapts the top-level data of GetPlayedTracksByChannelAndDateQuery, which holds one nullable
 * "radio_track_plays" object. TotalDataPageAdapter handles that object's contents through obj()
 * and nullable().
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.GetPlayedTracksByChannelAndDateQuery

object RadioTrackPlaysAdapter : Adapter<GetPlayedTracksByChannelAndDateQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "radio_track_plays",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlayedTracksByChannelAndDateQuery.Data {
        var radioTrackPlays: GetPlayedTracksByChannelAndDateQuery.RadioTrackPlays? = null
        // The loop keeps reading only while selectName returns 0, and the first other result ends
        // it. This gives the same outcome as the when-with-break loops in the other adapters.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            radioTrackPlays = TotalDataPageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        // Data is built positionally from the single value. With no "radio_track_plays" key it
        // holds null.
        return GetPlayedTracksByChannelAndDateQuery.Data(radioTrackPlays)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPlayedTracksByChannelAndDateQuery.Data) {
        writer.name("radio_track_plays")
        TotalDataPageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioTrackPlays)
    }
}
