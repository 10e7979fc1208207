/*
 * Reads and writes Track as JSON, using the property names as keys. Because Track has default
 * arguments, fromJson records in a bit mask which of those parameters were present. It passes that
 * mask to Track's synthetic defaults constructor, which is looked up by reflection once and then
 * cached. Absent properties that have no default are passed as null, which their nullable types
 * accept. toJson writes every property in declaration order.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Track>() {

    @Volatile
    private var constructorRef: Constructor<Track>? = null

    /**
     * The index in this list is what selectName returns, so the entries must stay in step with the
     * when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "artist",
        "title",
        "infoScreen",
        "spotify",
        "performer",
        "composer",
        "conductor",
        "label",
        "labelNumber",
        "ensemble",
        "appleMusic")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "artist")

    private val listOfInfoScreenAdapter: JsonAdapter<List<ParcelableModel>> =
            moshi.adapter<List<ParcelableModel>>(
        Types.newParameterizedType(List::class.java, ParcelableModel::class.java),
        emptySet(), "infoScreen")

    private val nullableSpotifyAdapter: JsonAdapter<Spotify?> =
            moshi.adapter<Spotify?>(Spotify::class.java,
        emptySet(), "spotify")

    private val nullableAppleMusicAdapter: JsonAdapter<AppleMusic?> =
            moshi.adapter<AppleMusic?>(AppleMusic::class.java,
        emptySet(), "appleMusic")

    override fun fromJson(reader: JsonReader): Track {
        // A cleared bit marks a parameter read from JSON instead of taking its default.
        var mask0 = -1
        var artist: String? = null
        var title: String? = null
        var infoScreen: List<ParcelableModel>? = null
        var spotify: Spotify? = null
        var performer: String? = null
        var composer: String? = null
        var conductor: String? = null
        var label: String? = null
        var labelNumber: String? = null
        var ensemble: String? = null
        var appleMusic: AppleMusic? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> artist = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> {
                    infoScreen = listOfInfoScreenAdapter.fromJson(reader)
                    // A JSON null for infoScreen throws rather than falling back to the empty
                    // default.
                    if (infoScreen == null) {
                        throw Util.unexpectedNull("infoScreen", "infoScreen", reader)
                    }
                    // Bit n matches constructor parameter n: infoScreen is parameter 2, so this
                    // clears bit 2 (value 4), turning -1 into 0xfffffffb.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> spotify = nullableSpotifyAdapter.fromJson(reader)
                4 -> performer = nullableStringAdapter.fromJson(reader)
                5 -> {
                    composer = nullableStringAdapter.fromJson(reader)
                    // composer is parameter 5, so bit 5 (value 32) is cleared; an explicit JSON
                    // null still counts as present.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    conductor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> label = nullableStringAdapter.fromJson(reader)
                8 -> {
                    labelNumber = nullableStringAdapter.fromJson(reader)
                    // labelNumber and ensemble are parameters 8 and 9, which clear the bits with
                    // values 256 and 512. label, at index 7, has no default and sets no bit.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    ensemble = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> appleMusic = nullableAppleMusicAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list mirrors Track's eleven properties followed by the Int mask and the
        // marker type. If Track's constructor changes, this lookup must change with it or
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<Track> = this.constructorRef
            ?: Track::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                List::class.java, Spotify::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                AppleMusic::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: JSON with only artist and composer gives mask0 = 0xffffffdf. infoScreen then
        // becomes emptyList(), and conductor, labelNumber and ensemble become null from their
        // defaults, while absent spotify and label are passed as null. The trailing null fills the
        // marker slot.
        return localConstructor.newInstance(
            artist,
            title,
            infoScreen,
            spotify,
            performer,
            composer,
            conductor,
            label,
            labelNumber,
            ensemble,
            appleMusic,
            mask0,
            null
        )
    }

    /**
     * Writing needs no mask: every property, defaulted or not, is emitted under its own name.
     */
    override fun toJson(writer: JsonWriter, value: Track?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artist")
        nullableStringAdapter.toJson(writer, value.artist)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("infoScreen")
        listOfInfoScreenAdapter.toJson(writer, value.infoScreen)
        writer.name("spotify")
        nullableSpotifyAdapter.toJson(writer, value.spotify)
        writer.name("performer")
        nullableStringAdapter.toJson(writer, value.performer)
        writer.name("composer")
        nullableStringAdapter.toJson(writer, value.composer)
        writer.name("conductor")
        nullableStringAdapter.toJson(writer, value.conductor)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("labelNumber")
        nullableStringAdapter.toJson(writer, value.labelNumber)
        writer.name("ensemble")
        nullableStringAdapter.toJson(writer, value.ensemble)
        writer.name("appleMusic")
        nullableAppleMusicAdapter.toJson(writer, value.appleMusic)
        writer.endObject()
    }

    /**
     * Capacity 27 is the exact length: 21 for GeneratedJsonAdapter(, 5 for Track and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Track").append(')')
    }
}
