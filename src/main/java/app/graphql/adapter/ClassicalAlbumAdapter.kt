package app.graphql.adapter

import app.graphql.GetPlayedTracksByChannelAndDateQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

/**
 * Reads and writes a RadioTrack. classical_data goes through RecordingDetailsAdapter; every other
 * field is a String?.
 */
object ClassicalAlbumAdapter : b_2<GetPlayedTracksByChannelAndDateQuery.RadioTrack> {
    /**
     * Branch numbers 0..6 in a() follow this order.
     */
    private val RESPONSE_NAMES = listOf("id", "slug", "artist", "name", "summary", "cover_url", "classical_data")

    override fun a(reader: JsonReader, customScalarAdapters: w_2): GetPlayedTracksByChannelAndDateQuery.RadioTrack {
        var id: String? = null
        var slug: String? = null
        var artist: String? = null
        var name: String? = null
        var summary: String? = null
        var cover_url: String? = null
        var classical_data: GetPlayedTracksByChannelAndDateQuery.ClassicalData? = null
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> id = d_2.i.a(reader, customScalarAdapters)
                1 -> slug = d_2.i.a(reader, customScalarAdapters)
                2 -> artist = d_2.i.a(reader, customScalarAdapters)
                3 -> name = d_2.i.a(reader, customScalarAdapters)
                4 -> summary = d_2.i.a(reader, customScalarAdapters)
                5 -> cover_url = d_2.i.a(reader, customScalarAdapters)
                6 -> classical_data = d_2.b(d_2.d(RecordingDetailsAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // There are seven positional arguments, six of them String?, so a misplaced argument still
        // compiles. The order must match RadioTrack's constructor, not RESPONSE_NAMES.
        return GetPlayedTracksByChannelAndDateQuery.RadioTrack(id, slug, artist, name, summary, cover_url, classical_data)
    }

    /**
     * Every call writes all seven keys in RESPONSE_NAMES order.
     */
    override fun b(writer: f_2, customScalarAdapters: w_2, value: GetPlayedTracksByChannelAndDateQuery.RadioTrack) {
        writer.j1("id")
        d_2.i.b(writer, customScalarAdapters, value.id)
        writer.j1("slug")
        d_2.i.b(writer, customScalarAdapters, value.slug)
        writer.j1("artist")
        d_2.i.b(writer, customScalarAdapters, value.artist)
        writer.j1("name")
        d_2.i.b(writer, customScalarAdapters, value.name)
        writer.j1("summary")
        d_2.i.b(writer, customScalarAdapters, value.summary)
        writer.j1("cover_url")
        d_2.i.b(writer, customScalarAdapters, value.cover_url)
        writer.j1("classical_data")
        d_2.b(d_2.d(RecordingDetailsAdapter, false, 1, null)).b(writer, customScalarAdapters, value.classical_data)
    }
}
