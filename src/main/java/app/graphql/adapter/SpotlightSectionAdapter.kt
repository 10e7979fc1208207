package app.graphql.adapter

import app.graphql.GetLuisterHomeContentQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

object SpotlightSectionAdapter : b_2<GetLuisterHomeContentQuery.OnSpotlights> {
    private val RESPONSE_NAMES = listOf("caption", "podcast_spotlights")

    override fun a(
        reader: JsonReader,
        customScalarAdapters: w_2,
    ): GetLuisterHomeContentQuery.OnSpotlights {
        var caption: String? = null
        var podcastSpotlights: List<GetLuisterHomeContentQuery.PodcastSpotlight?>? = null

        // The label makes break@loop leave the while loop. Branches 0 and 1 follow the order of
        // RESPONSE_NAMES.
        loop@ while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                0 -> caption = d_2.i.a(reader, customScalarAdapters)
                // The nesting around FeedsAndEpisodesAdapter must stay identical to the one in
                // b().
                1 -> podcastSpotlights = d_2.b(
                    d_2.a(
                        d_2.b(
                            d_2.d(FeedsAndEpisodesAdapter, false, 1, null)
                        )
                    )
                ).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Either field is null when its key was absent.
        return GetLuisterHomeContentQuery.OnSpotlights(
            caption = caption,
            podcast_spotlights = podcastSpotlights
        )
    }

    override fun b(
        writer: f_2,
        customScalarAdapters: w_2,
        value: GetLuisterHomeContentQuery.OnSpotlights,
    ) {
        writer.j1("caption")
        d_2.i.b(writer, customScalarAdapters, value.caption)
        writer.j1("podcast_spotlights")
        d_2.b(d_2.a(d_2.b(d_2.d(FeedsAndEpisodesAdapter, false, 1, null))))
            .b(writer, customScalarAdapters, value.podcast_spotlights)
    }
}
