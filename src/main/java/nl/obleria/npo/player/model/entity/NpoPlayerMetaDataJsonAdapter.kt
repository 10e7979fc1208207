/*
 * Converts NpoPlayerMetaData to and from a JSON object through Moshi, handing each field to an
 * adapter that is looked up once when this adapter is built. Reading collects every known key into
 * locals and records in a bit mask which constructor parameters were supplied. It then calls the
 * default-argument constructor through reflection, so absent parameters get their declared
 * defaults. Four properties that are not constructor parameters are assigned afterwards, only when
 * their key appeared. Writing emits all twenty names in the same order as the read options.
 */
package nl.obleria.npo.player.model.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import nl.obleria.npo.data.model.Broadcaster
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.TextInfoScreen
import org.threeten.bp.ZonedDateTime
import java.lang.reflect.Constructor

/**
 * JSON adapter for [NpoPlayerMetaData], built the way Moshi's generated adapters are.
 */
class NpoPlayerMetaDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NpoPlayerMetaData>() {
    /**
     * selectName returns the position of a matched name in this list, or -1, so this order must
     * stay in step with the when branches in fromJson. Inserting a name shifts every later index
     * and its mask bit.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title", "nowPlaying", "startDateTime", "endDateTime", "currentDateTime",
            "duration", "durationAsString", "bookmarkIdentifier", "showPresenter",
            "showName", "songTitle", "songArtist", "infoScreen", "broadcaster",
            "description", "dateOnline", "artist", "presenterOfShow", "show", "song"
        )
    /**
     * The third argument only names the property in Moshi's error messages. This adapter can still
     * return null for a JSON null, which fromJson turns into an error for title.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nowPlaying")
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "startDateTime")
    /**
     * javaObjectType asks for a boxed Long, so an absent or null duration stays null instead of
     * becoming a primitive zero.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "duration")
    /**
     * Moshi must be able to supply an adapter for this Pair of arrays. Otherwise the lookup fails
     * when this adapter is constructed, not on the first read.
     */
    private val nullablePairOfArrayOfCoverInfoScreenArrayOfTextInfoScreenAdapter: JsonAdapter<Pair<Array<CoverInfoScreen>, Array<TextInfoScreen>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Pair::class.java,
                Types.arrayOf(CoverInfoScreen::class.java),
                Types.arrayOf(TextInfoScreen::class.java)
            ),
            emptySet(), "infoScreen"
        )
    private val nullableListOfBroadcasterAdapter: JsonAdapter<List<Broadcaster>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Broadcaster::class.java
            ), emptySet(), "broadcaster")

    @Volatile
    private var constructorRef: Constructor<NpoPlayerMetaData>? = null

    override fun toString(): String {
        // Capacity 39 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 17 for the class name and 1 for the closing parenthesis.
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("NpoPlayerMetaData").append(')')
        return sb.toString()
    }

    /**
     * Unknown keys are skipped, and a repeated key overwrites the earlier value, its mask bit
     * already being clear. A null title throws during the loop, while a missing title throws only
     * after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): NpoPlayerMetaData? {
        var title: String? = null
        var nowPlaying: String? = null
        var startDateTime: ZonedDateTime? = null
        var endDateTime: ZonedDateTime? = null
        var currentDateTime: ZonedDateTime? = null
        var duration: Long? = null
        var durationAsString: String? = null
        var bookmarkIdentifier: String? = null
        var showPresenter: String? = null
        var showName: String? = null
        var songTitle: String? = null
        var songArtist: String? = null
        var infoScreen: Pair<Array<CoverInfoScreen>, Array<TextInfoScreen>>? = null
        var broadcaster: List<Broadcaster>? = null
        var description: String? = null
        var dateOnline: ZonedDateTime? = null
        var artist: String? = null
        // The Set flags separate an explicit JSON null from an absent key for the four properties
        // applied after construction. Only a key that was read replaces the value the constructor
        // gave.
        var artistSet = false
        var presenterOfShow: String? = null
        var presenterOfShowSet = false
        var show: String? = null
        var showSet = false
        var songValue: String? = null
        var songSet = false
        // Each constructor parameter read from JSON clears its bit, so its default value is not used
        var mask0 = -1
        // Example of the mask: reading nowPlaying (index 1) and duration (index 5) turns -1 into
        // 0xfffffffd, then into 0xffffffdd. Bits 1 and 5 are now clear, so only those two
        // parameters take the parsed values.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed: skipName drops the unmatched key and skipValue
                    // consumes its whole value, nested objects or arrays included, so the next
                    // hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // title never clears a mask bit. It must be present and non-null, checked here
                    // for null and again for absence when the constructor is called.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title", "title", reader
                    )
                }
                1 -> {
                    nowPlaying = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    startDateTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    endDateTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    currentDateTime = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    duration = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    durationAsString = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    bookmarkIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    showPresenter = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    showName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    songTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    songArtist = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    infoScreen = nullablePairOfArrayOfCoverInfoScreenArrayOfTextInfoScreenAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    broadcaster = nullableListOfBroadcasterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    dateOnline = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                // Indices 16 to 19 map to properties outside the constructor, so they set flags
                // instead of clearing mask bits.
                16 -> {
                    artist = nullableStringAdapter.fromJson(reader)
                    artistSet = true
                }
                17 -> {
                    presenterOfShow = nullableStringAdapter.fromJson(reader)
                    presenterOfShowSet = true
                }
                18 -> {
                    show = nullableStringAdapter.fromJson(reader)
                    showSet = true
                }
                19 -> {
                    songValue = nullableStringAdapter.fromJson(reader)
                    songSet = true
                }
            }
        }
        reader.endObject()
        // The signature lists the sixteen parsed values, one AnalyticsMetadata slot, the Int mask
        // and the marker type. It must match the default-argument constructor of NpoPlayerMetaData
        // exactly, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<NpoPlayerMetaData> = this.constructorRef ?: NpoPlayerMetaData::class.java.getDeclaredConstructor(String::class.java, String::class.java, ZonedDateTime::class.java, ZonedDateTime::class.java, ZonedDateTime::class.java, Long::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Pair::class.java, List::class.java, String::class.java, ZonedDateTime::class.java, AnalyticsMetadata::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }
        // The AnalyticsMetadata argument is passed as null and bit 16 is never cleared, so that
        // parameter always takes its default, as does every parameter whose key was absent.
        val result = localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                nowPlaying,
                startDateTime,
                endDateTime,
                currentDateTime,
                duration,
                durationAsString,
                bookmarkIdentifier,
                showPresenter,
                showName,
                songTitle,
                songArtist,
                infoScreen,
                broadcaster,
                description,
                dateOnline,
                null,
                mask0,
                null  // DefaultConstructorMarker
        ).also {
            // Each of these four keeps the constructor's value unless its key was read, in which
            // case the read value, null included, replaces it.
            it.artist = if (artistSet) artist else it.artist
            it.presenterOfShow = if (presenterOfShowSet) presenterOfShow else it.presenterOfShow
            it.show = if (showSet) show else it.show
            it.song = if (songSet) songValue else it.song
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: NpoPlayerMetaData?) {
        // Without this check a null value would fail on the first property access. Callers that
        // need to write nulls wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nulls included, though whether a null pair is actually
        // emitted depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("nowPlaying")
        nullableStringAdapter.toJson(writer, value.nowPlaying)
        writer.name("startDateTime")
        nullableZonedDateTimeAdapter.toJson(writer, value.startDateTime)
        writer.name("endDateTime")
        nullableZonedDateTimeAdapter.toJson(writer, value.endDateTime)
        writer.name("currentDateTime")
        nullableZonedDateTimeAdapter.toJson(writer, value.currentDateTime)
        writer.name("duration")
        nullableLongAdapter.toJson(writer, value.duration)
        writer.name("durationAsString")
        nullableStringAdapter.toJson(writer, value.durationAsString)
        writer.name("bookmarkIdentifier")
        nullableStringAdapter.toJson(writer, value.bookmarkIdentifier)
        writer.name("showPresenter")
        nullableStringAdapter.toJson(writer, value.showPresenter)
        writer.name("showName")
        nullableStringAdapter.toJson(writer, value.showName)
        writer.name("songTitle")
        nullableStringAdapter.toJson(writer, value.songTitle)
        writer.name("songArtist")
        nullableStringAdapter.toJson(writer, value.songArtist)
        writer.name("infoScreen")
        nullablePairOfArrayOfCoverInfoScreenArrayOfTextInfoScreenAdapter.toJson(writer, value.infoScreen)
        writer.name("broadcaster")
        nullableListOfBroadcasterAdapter.toJson(writer, value.broadcaster)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("dateOnline")
        nullableZonedDateTimeAdapter.toJson(writer, value.dateOnline)
        writer.name("artist")
        nullableStringAdapter.toJson(writer, value.artist)
        writer.name("presenterOfShow")
        nullableStringAdapter.toJson(writer, value.presenterOfShow)
        writer.name("show")
        nullableStringAdapter.toJson(writer, value.show)
        writer.name("song")
        nullableStringAdapter.toJson(writer, value.song)
        writer.endObject()
    }

}
