/*
 * Reads and writes the image entries of a playlist as JSON objects with a required url and
 * optional height and width. fromJson collects the three keys in any order, skips unknown ones and
 * builds the image after the closing brace. toJson writes url, height and width in that order.
 */
package nl.obleria.npo.spotify.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpotifyPlaylist_ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpotifyPlaylist.Image>() {
    /**
     * selectName maps url, height and width to 0, 1 and 2, and any other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "height", "width")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "url")

    /**
     * Boxed Int delegate shared by height and width, so a JSON null reads as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "height")

    override fun fromJson(reader: JsonReader): SpotifyPlaylist.Image {
        var url: String? = null
        var height: Int? = null
        var width: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    // Only url is checked. {"url":null} fails here, while {"url":"u"} alone yields
                    // an image with null height and width.
                    url ?: throw Util.unexpectedNull("url", "url", reader)
                }
                1 -> height = nullableIntAdapter.fromJson(reader)
                2 -> width = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpotifyPlaylist.Image(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                height = height,
                width = width
        )
    }

    override fun toJson(writer: JsonWriter, value: SpotifyPlaylist.Image?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("height")
        // As with public in the playlist adapter, a writer that drops nulls omits height or width
        // when they are null.
        nullableIntAdapter.toJson(writer, value.height)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "SpotifyPlaylist.Image" + ")"
}
