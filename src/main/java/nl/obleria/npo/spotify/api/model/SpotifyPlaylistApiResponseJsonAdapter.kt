/*
 * Converts SpotifyPlaylistApiResponse to and from a JSON object with the keys href, items and
 * next. fromJson matches each name against the option list and sends its value to the adapter for
 * its type, which means a string, a list of SpotifyPlaylist, or a nullable string. It skips
 * unknown names. After the object closes, it demands href and items but lets next stay null.
 * toJson writes all three keys in the same order.
 */
package nl.obleria.npo.spotify.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SpotifyPlaylistApiResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<SpotifyPlaylistApiResponse>() {
    /**
     * selectName returns 0 for href, 1 for items and 2 for next, matching the when branches below.
     * Any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("href", "items", "next")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "href")
    private val listOfSpotifyPlaylistAdapter: JsonAdapter<List<SpotifyPlaylist>> =
            moshi.adapter<List<SpotifyPlaylist>>(
                    Types.newParameterizedType(List::class.java, SpotifyPlaylist::class.java),
                    emptySet(), "items")
    /**
     * This nullable adapter lets next take a JSON null without error, unlike href and items.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "next")

    override fun fromJson(reader: JsonReader): SpotifyPlaylistApiResponse {
        reader.beginObject()
        var href: String? = null
        var items: List<SpotifyPlaylist>? = null
        var next: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    href = this.stringAdapter.fromJson(reader)
                    if (href == null) {
                        throw Util.unexpectedNull("href", "href", reader)
                    }
                }
                1 -> {
                    items = this.listOfSpotifyPlaylistAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }
                // A missing next key and an explicit null both leave next null, so no check
                // follows.
                2 -> next = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // href and items must both have appeared. href is checked first, so if both are missing,
        // the error names href.
        return SpotifyPlaylistApiResponse(
                href ?: throw Util.missingProperty("href", "href", reader),
                items ?: throw Util.missingProperty("items", "items", reader),
                next
        )
    }

    override fun toJson(writer: JsonWriter, value: SpotifyPlaylistApiResponse?) {
        // Null is refused, so callers wrap the adapter with nullSafe to write nullable values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        this.stringAdapter.toJson(writer, value.href)
        writer.name("items")
        // Each playlist is written through Moshi's adapter for SpotifyPlaylist, which the list
        // adapter looked up.
        this.listOfSpotifyPlaylistAdapter.toJson(writer, value.items)
        writer.name("next")
        this.nullableStringAdapter.toJson(writer, value.next)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(48)
            .append("GeneratedJsonAdapter(").append("SpotifyPlaylistApiResponse")
            .append(')').toString()
}
