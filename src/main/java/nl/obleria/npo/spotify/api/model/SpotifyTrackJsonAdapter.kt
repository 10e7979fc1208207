/*
 * Maps a JSON track object to SpotifyTrack and back using Moshi delegates. fromJson scans the
 * members in any order. It routes id and name through one String delegate and artists through a
 * list delegate that reads each artist object. It builds the track once all three required keys
 * have been seen, and toJson writes them back in the order id, name, artists.
 */
package nl.obleria.npo.spotify.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SpotifyTrackJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpotifyTrack>() {
    /**
     * Index order is 0 for id, 1 for name and 2 for artists, and it must match the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "artists")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * The parameterized List type lets Moshi supply a list adapter that reads each element as a
     * SpotifyTrack.Artist.
     */
    private val listOfArtistAdapter: JsonAdapter<List<SpotifyTrack.Artist>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SpotifyTrack.Artist::class.java),
            emptySet(), "artists")

    /**
     * All three keys are required. A null value throws as soon as it is read, and a missing key
     * throws after the object closes. For example, {"id":"t1","name":"Song"} fails on artists,
     * while an empty artists array is accepted.
     */
    override fun fromJson(reader: JsonReader): SpotifyTrack {
        var id: String? = null
        var name: String? = null
        var artists: List<SpotifyTrack.Artist>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    name ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    artists = listOfArtistAdapter.fromJson(reader)
                    artists ?: throw Util.unexpectedNull("artists", "artists", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpotifyTrack(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                artists = artists ?: throw Util.missingProperty("artists", "artists", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SpotifyTrack?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("artists")
        listOfArtistAdapter.toJson(writer, value.artists)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "SpotifyTrack" + ")"
}
