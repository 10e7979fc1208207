package app.graphql.adapter

import app.graphql.Chart
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChartEntryAdapter : Adapter<Chart.ChartEntry> {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Chart.ChartEntry {
        var id: String? = null
        var from: String? = null
        var until: String? = null
        var artist: String? = null
        var song: String? = null
        var cmsChartEditionPositions: Chart.CmsChartEditionPositions? = null
        var radioTracks: Chart.Show? = null
        // Indices follow RESPONSE_NAMES: 0 to 4 are strings, and 5 and 6 are nested objects.
        // Unknown names are skipped, and -1 ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> from = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> until = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> artist = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> song = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A nested object may be null or absent, and either way leaves its field null.
                5 -> cmsChartEditionPositions = CmsChartEditionPositionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as Chart.CmsChartEditionPositions?
                6 -> radioTracks = ShowAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as Chart.Show?
                else -> break
            }
        }
        // All seven fields are nullable, so an empty object gives an entry with every field null.
        return Chart.ChartEntry(
            id = id,
            from = from,
            until = until,
            artist = artist,
            song = song,
            cmsChartEditionPositions = cmsChartEditionPositions,
            radioTracks = radioTracks
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Chart.ChartEntry) {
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
        // JSON keys are snake_case while the properties are camelCase; these strings must match
        // RESPONSE_NAMES.
        writer.name("cms_chart_edition_positions")
        CmsChartEditionPositionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cmsChartEditionPositions)
        writer.name("radio_tracks")
        ShowAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioTracks)
    }

    /**
     * This order fixes the indices matched in fromJson, so reordering means renumbering the when
     * branches.
     */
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
