/*
 * Stores a PlayerItem as a single JSON string. A private Moshi with the date, screen-info pair and
 * URI adapters parses and produces that string, and it treats every PlayerItem as an
 * NpoPlayerItem.
 */
package nl.obleria.npo.util.moshi

import com.dratarel.esap.player.metadata.PlayerItem
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import nl.obleria.npo.data.util.LocalDateAdapter
import nl.obleria.npo.data.util.LocalDateTimeAdapter
import nl.obleria.npo.data.util.ZoneDateTimeAdapter
import nl.obleria.npo.player.model.entity.NpoPlayerItem

class NpoPlayerItemAdapter {
    private val playerItemAdapter: JsonAdapter<NpoPlayerItem> = Moshi.Builder()
            .add(LocalDateTimeAdapter.create())
            .add(ZoneDateTimeAdapter.create())
            .add(LocalDateAdapter.create())
            .add(ScreenInfoAdapterFactory)
            .add(UriAdapter())
            .build()
            .adapter(NpoPlayerItem::class.java)

    /**
     * Throws if the string parses to JSON null, because the result is asserted non-null.
     */
    @FromJson
    fun fromJson(playerItem: String): PlayerItem = playerItemAdapter.fromJson(playerItem)!!

    @ToJson
    fun toJson(playerItem: PlayerItem?): String {
        // A PlayerItem of any other type fails this cast with a ClassCastException.
        return playerItemAdapter.toJson(playerItem as NpoPlayerItem?)
    }
}
