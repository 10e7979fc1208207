package app.classical

import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object RadioProgrammeAdapter : b_2<RadioBroadcastItem> {

    /**
     * Indices returned by selectName follow this order; inserting a name renumbers the branches
     * below.
     */
    private val RESPONSE_NAMES = listOf("id", "name", "url", "published_at", "body", "radio_photo_assets", "radio_programmes", "player")

    override fun a(reader: JsonReader, customScalarAdapters: w_2): RadioBroadcastItem {

        // No field is forced non-null here, so every missing key reaches the constructor as null.
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var publishedAt: String? = null
        var body: List<RadioBroadcastItem.Body?>? = null
        var radioPhotoAssets: RadioBroadcastItem.RadioPhotoAssets2? = null
        var radioProgrammes: RadioBroadcastItem.RadioProgrammes2? = null
        var player: RadioBroadcastItem.Player2? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = d_2.i.a(reader, customScalarAdapters)
                1 -> name = d_2.i.a(reader, customScalarAdapters)
                2 -> url = d_2.i.a(reader, customScalarAdapters)
                3 -> publishedAt = d_2.i.a(reader, customScalarAdapters)
                // Only body uses d_2.c with true instead of d_2.d; b repeats this chain, so keep
                // both in step.
                4 -> body = d_2.b(d_2.a(d_2.b(d_2.c(
                        BroadcastItemBodyAdapter, true
                )))).a(reader, customScalarAdapters)
                // The three single-object fields share one wrapper shape, and each is mirrored in
                // b.
                5 -> radioPhotoAssets = d_2.b(d_2.d(RadioPhotoAssetsAdapter, false, 1, null)).a(reader, customScalarAdapters)
                6 -> radioProgrammes = d_2.b(d_2.d(NameIdBroadcastersAdapter, false, 1, null)).a(reader, customScalarAdapters)
                7 -> player = d_2.b(d_2.d(MidAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> {
                    // Reached for any index outside 0 to 7, which ends the read loop.
                    return RadioBroadcastItem(
                            id,
                            name,
                            url,
                            publishedAt,
                            body,
                            radioPhotoAssets,
                            radioProgrammes,
                            player
                    )
                }
            }
        }
    }

    /**
     * All eight keys are written on every call, whatever their values.
     */
    override fun b(writer: f_2, customScalarAdapters: w_2, value: RadioBroadcastItem) {

        writer.j1("id")
        d_2.i.b(writer, customScalarAdapters, value.id)

        writer.j1("name")
        d_2.i.b(writer, customScalarAdapters, value.name)

        writer.j1("url")
        d_2.i.b(writer, customScalarAdapters, value.url)

        writer.j1("published_at")
        d_2.i.b(writer, customScalarAdapters, value.publishedAt)

        writer.j1("body")
        d_2.b(d_2.a(d_2.b(d_2.c(
                BroadcastItemBodyAdapter, true
        )))).b(writer, customScalarAdapters, value.body)

        writer.j1("radio_photo_assets")
        d_2.b(d_2.d(RadioPhotoAssetsAdapter, false, 1, null)).b(writer, customScalarAdapters, value.radioPhotoAssets)

        writer.j1("radio_programmes")
        d_2.b(d_2.d(NameIdBroadcastersAdapter, false, 1, null)).b(writer, customScalarAdapters, value.radioProgrammes)

        writer.j1("player")
        d_2.b(d_2.d(MidAdapter, false, 1, null)).b(writer, customScalarAdapters, value.player)
    }
}
