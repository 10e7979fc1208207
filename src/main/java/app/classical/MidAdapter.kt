package app.classical

import app.classical.Radio_broadcast_item_fields.Player
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the mid field into Radio_broadcast_item_fields.Player.
 */
object MidAdapter: Adapter<Player> {
    private val RESPONSE_NAMES = listOf("mid")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Player {
        var mid: String? = null
        // Any result other than 0 ends the loop; without the key, mid stays null and Player is
        // still returned.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> mid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Player(
            mid = mid
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Player) {
        writer.name("mid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.mid)
    }
}
