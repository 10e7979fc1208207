/*
 * Converts between JSON and GetPlayedTracksByChannelAndDateQuery.RadioTrack, which has six
 * nullable strings and a nested classical_data object handled by RecordingDetailsAdapter. fromJson
 * collects keys in whatever order they arrive and builds the track once none are left. toJson
 * writes all seven keys in list order, nulls included. Neither method opens or closes the
 * surrounding JSON object, so the caller does that, for example through obj().
 */
package app.graphql.adapter

import app.graphql.GetPlayedTracksByChannelAndDateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object ClassicalAlbumAdapter : Adapter<GetPlayedTracksByChannelAndDateQuery.RadioTrack> {
    /**
     * Branch numbers 0..6 in fromJson follow this order.
     */
    private val RESPONSE_NAMES = listOf("id", "slug", "artist", "name", "summary", "cover_url", "classical_data")

    /**
     * selectName returns the position of the next key in RESPONSE_NAMES, or a value outside 0..6
     * once no key is left, which takes the else branch and ends the loop. A key that never arrives
     * leaves its local null, and a repeated key keeps the last value read. For
     * {"name":"A","id":"7"} the branches run 3 then 0, giving id "7", name "A" and the other five
     * fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlayedTracksByChannelAndDateQuery.RadioTrack {
        var id: String? = null
        var slug: String? = null
        var artist: String? = null
        var name: String? = null
        var summary: String? = null
        var cover_url: String? = null
        var classical_data: GetPlayedTracksByChannelAndDateQuery.ClassicalData? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> artist = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> cover_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() opens and closes the nested object around RecordingDetailsAdapter.
                // nullable() turns a JSON null into a null classicalData without calling that
                // adapter.
                6 -> classical_data = RecordingDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The arguments are passed by position, so their order must follow RadioTrack's
        // constructor parameters.
        return GetPlayedTracksByChannelAndDateQuery.RadioTrack(id, slug, artist, name, summary, cover_url, classical_data)
    }

    /**
     * A null field still gets its key, written with a JSON null, so every output has the same
     * seven keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPlayedTracksByChannelAndDateQuery.RadioTrack) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("artist")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.artist)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("summary")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
        writer.name("cover_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.coverUrl)
        writer.name("classical_data")
        RecordingDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.classicalData)
    }
}
