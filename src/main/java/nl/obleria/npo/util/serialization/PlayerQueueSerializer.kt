/*
 * Converts player queue state to and from JSON with one Moshi adapter, built once per instance and
 * extended with the app's adapters for date-time, Uri, screen info and player item types. Neither
 * method uses its type argument.
 */
package nl.obleria.npo.util.serialization

import com.dratarel.esap.player.queue.PlayerQueue
import com.dratarel.esap.serialization.JsonConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import nl.obleria.npo.data.util.LocalDateAdapter
import nl.obleria.npo.data.util.LocalDateTimeAdapter
import nl.obleria.npo.data.util.ZoneDateTimeAdapter
import nl.obleria.npo.util.moshi.NpoPlayerItemAdapter
import nl.obleria.npo.util.moshi.ScreenInfoAdapterFactory
import nl.obleria.npo.util.moshi.UriAdapter

class PlayerQueueSerializer() : JsonConverter<PlayerQueue.State> {
    /**
     * Moshi consults added adapters in the order given and before its built-in ones, so these take
     * precedence for their types.
     */
    private val playerQueueAdapter: JsonAdapter<PlayerQueue.State> =
        Moshi.Builder()
            .add(LocalDateTimeAdapter.create())
            .add(ZoneDateTimeAdapter.create())
            .add(LocalDateAdapter.create())
            .add(ScreenInfoAdapterFactory)
            .add(UriAdapter())
            .add(NpoPlayerItemAdapter())
            .build()
            .adapter(PlayerQueue.State::class.java)

    override fun toJson(value: PlayerQueue.State?, type: Class<PlayerQueue.State>): String {
        return playerQueueAdapter.toJson(value)
    }

    override fun fromJson(value: String, type: Class<PlayerQueue.State>): PlayerQueue.State? {
        // Malformed input makes Moshi throw rather than return null.
        return playerQueueAdapter.fromJson(value)
    }
}
