/*
 * Converts the player object of NowPlayingQuery, which carries only mid, between JSON and
 * NowPlayingQuery.Player.
 */
package app.graphql.adapter

import app.graphql.NowPlayingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the fields of NowPlayingQuery.Player from an object the caller has already opened. mid is null
 * when the key is absent or null.
 */
object MidAdapter : Adapter<NowPlayingQuery.Player> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NowPlayingQuery.Player {
        var _reader = reader

        var mid: String? = null
        loop@ while (true) {
            // selectName returns 0 only for mid; any other result ends the loop, and the Player is
            // built from whatever was read so far.
            when (_reader.selectName(RESPONSE_KEYS)) {
                0 -> mid = NullableStringAdapter.fromJson(_reader, customScalarAdapters)
                else -> {
                    break@loop
                }
            }
        }
        return NowPlayingQuery.Player(
            mid = mid
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NowPlayingQuery.Player
    ) {
        // toJson emits the mid key even when its value is null, so reading this output back yields
        // a Player with the same mid.
        writer.name("mid")

        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.mid
        )
    }

    /**
     * Index 0 of this list is the branch number for mid in fromJson.
     */
    private val RESPONSE_KEYS: List<String> = listOf("mid")
}
