/*
 * Maps a core channel of LiveAudioTokenUrlQuery, made of a slug and a nested live audio object,
 * between JSON and CoreChannel. The nested object goes to TokenUrlAdapter through
 * obj().nullable(), so a JSON null there gives liveAudio null.
 */
package app.graphql.adapter

import app.graphql.LiveAudioTokenUrlQuery.CoreChannel
import app.graphql.LiveAudioTokenUrlQuery.LiveAudio
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SlugLiveAudioAdapter : Adapter<CoreChannel> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CoreChannel {
        var slug: String? = null
        var liveAudio: LiveAudio? = null

        // This reads straight from reader; the label exists only so the else branch can leave the
        // while loop from inside the when.
        reader@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() makes TokenUrlAdapter read inside the nested live_audio object rather than
                // the current one.
                1 -> liveAudio = TokenUrlAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@reader
            }
        }
        return CoreChannel(
            slug = slug,
            liveAudio = liveAudio
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CoreChannel
    ) {
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

        // live_audio is written through the same wrapper chain that reads it, so the nested object
        // is opened and closed around TokenUrlAdapter's fields.
        writer.name("live_audio")
        TokenUrlAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.liveAudio)
    }

    private val RESPONSE_KEYS: List<String> = listOf("slug", "live_audio")
}
