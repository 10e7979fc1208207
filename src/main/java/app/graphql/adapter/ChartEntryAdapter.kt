/*
 * Reads and writes a chart entry of the now playing query: five nullable strings (id, from, until,
 * artist, song) plus two nested objects. cms_chart_edition_positions goes to
 * CmsChartEditionPositionsAdapter and radio_tracks to ClassicalAlbumAdapter, whose result type
 * belongs to the played tracks query. If a key repeats in the JSON, the later value overwrites the
 * earlier one.
 */
package app.graphql.adapter

import app.graphql.GetPlayedTracksByChannelAndDateQuery
import app.graphql.NowPlayingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChartEntryAdapter : Adapter<NowPlayingQuery.ChartEntry> {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NowPlayingQuery.ChartEntry {
        var id: String? = null
        var from: String? = null
        var until: String? = null
        var artist: String? = null
        var song: String? = null
        var cmsChartEditionPositions: NowPlayingQuery.CmsChartEditionPositions? = null
        var radioTracks: GetPlayedTracksByChannelAndDateQuery.RadioTrack? = null
        // selectName returns an index into RESPONSE_NAMES, and branches 0 to 6 must stay aligned
        // with that list; a snake-case key such as cms_chart_edition_positions lands in the
        // camel-case field cmsChartEditionPositions.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // from and until are kept as raw strings; no date or time parsing happens here.
                1 -> from = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> until = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> artist = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> song = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> cmsChartEditionPositions = CmsChartEditionPositionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // radioTracks is typed as GetPlayedTracksByChannelAndDateQuery.RadioTrack, so this
                // entry shares that model with the played tracks query.
                6 -> radioTracks = ClassicalAlbumAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return NowPlayingQuery.ChartEntry(
            id = id,
            from = from,
            until = until,
            artist = artist,
            song = song,
            cmsChartEditionPositions = cmsChartEditionPositions,
            radioTracks = radioTracks
        )
    }

    /**
     * Keys are written in the same order as RESPONSE_NAMES, and every key is written even when its
     * value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NowPlayingQuery.ChartEntry) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("from")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.from)
        writer.name("until")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.until)
        writer.name("artist")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.artist)
        writer.name("song")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.song)
        writer.name("cms_chart_edition_positions")
        CmsChartEditionPositionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsChartEditionPositions)
        writer.name("radio_tracks")
        ClassicalAlbumAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioTracks)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "from",
        "until",
        "artist",
        "song",
        "cms_chart_edition_positions",
        "radio_tracks"
    )
}
