/*
 * Converts JSON playlist objects to SpotifyPlaylist and back with Moshi. fromJson accepts keys in
 * any order and passes each known value to a delegate adapter taken from the Moshi instance at
 * construction, including the nested images list and owner object. It builds the playlist only
 * after the closing brace. toJson writes all six keys in one fixed order.
 */
package nl.obleria.npo.spotify.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SpotifyPlaylistJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpotifyPlaylist>() {
    /**
     * selectName returns 0 for id through 5 for owner, in this order, or -1 for any other key. The
     * when branches below use these indexes, so reordering the names means renumbering the
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "images",
            "collaborative", "public", "name", "owner")

    /**
     * Shared by id and name, both plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val listOfImageAdapter: JsonAdapter<List<SpotifyPlaylist.Image>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SpotifyPlaylist.Image::class.java),
            emptySet(), "images")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "collaborative")

    /**
     * Boxed Boolean type, so a JSON null for public reads as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "public")

    private val spotifyUserAdapter: JsonAdapter<SpotifyUser> = moshi.adapter(SpotifyUser::class.java,
            emptySet(), "owner")

    /**
     * Each local stays null until its key is seen, and a repeated key overwrites the earlier
     * value. A JSON null for a required key throws at once, while a required key that never
     * appears throws only after the object ends. For example,
     * {"id":"p1","images":[],"collaborative":false,"name":"Mix","owner":{"id":"u1"}} gives a
     * playlist whose public is null.
     */
    override fun fromJson(reader: JsonReader): SpotifyPlaylist {
        var id: String? = null
        var images: List<SpotifyPlaylist.Image>? = null
        var collaborative: Boolean? = null
        var publicFlag: Boolean? = null
        var name: String? = null
        var owner: SpotifyUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    images = listOfImageAdapter.fromJson(reader)
                    images ?: throw Util.unexpectedNull("images", "images", reader)
                }
                2 -> {
                    collaborative = booleanAdapter.fromJson(reader)
                    collaborative ?: throw Util.unexpectedNull("collaborative", "collaborative",
                            reader)
                }
                // public is optional, with no null check here or below, so an absent key and a
                // JSON null both leave it null.
                3 -> publicFlag = nullableBooleanAdapter.fromJson(reader)
                4 -> {
                    name = stringAdapter.fromJson(reader)
                    name ?: throw Util.unexpectedNull("name", "name", reader)
                }
                5 -> {
                    owner = spotifyUserAdapter.fromJson(reader)
                    owner ?: throw Util.unexpectedNull("owner", "owner", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed; skipping only the name would leave the value to be
                    // read as the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that an enclosing list adapter can continue with the next
        // element.
        reader.endObject()
        return SpotifyPlaylist(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                images = images ?: throw Util.missingProperty("images", "images", reader),
                collaborative = collaborative ?: throw Util.missingProperty("collaborative",
                        "collaborative", reader),
                `public` = publicFlag,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                owner = owner ?: throw Util.missingProperty("owner", "owner", reader)
        )
    }

    /**
     * Keys go out in this order, whatever order they came in.
     */
    override fun toJson(writer: JsonWriter, value: SpotifyPlaylist?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("images")
        listOfImageAdapter.toJson(writer, value.images)
        writer.name("collaborative")
        booleanAdapter.toJson(writer, value.collaborative)
        writer.name("public")
        // With a writer that does not serialize nulls, a null public drops the "public" key
        // entirely.
        nullableBooleanAdapter.toJson(writer, value.`public`)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("owner")
        spotifyUserAdapter.toJson(writer, value.owner)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "SpotifyPlaylist" + ")"
}
