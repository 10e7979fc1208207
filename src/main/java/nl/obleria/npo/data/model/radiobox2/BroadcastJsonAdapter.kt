/*
 * Converts Broadcast objects to and from JSON for Moshi. fromJson walks the object key by key,
 * matches each name against options by index and stores each value in a local variable. It also
 * tracks in mask0 which optional keys appeared, then builds the Broadcast through the constructor
 * variant that takes that mask, so absent optional keys get their declared defaults. The required
 * keys (id, name, description, record and PRID) throw when they are absent or null. toJson writes
 * all fifteen keys in a fixed order using the same per-type adapters.
 */
package nl.obleria.npo.data.model.radiobox2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor
import java.util.Objects

class BroadcastJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Broadcast>() {
    /**
     * Each name's position here is the index that selectName returns, and the when branches in
     * fromJson rely on it. Reordering this list without renumbering the branches would store
     * values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id",
            "name",
            "subname",
            "description",
            "startdatetime",
            "stopdatetime",
            "updated",
            "ugid",
            "recorded",
            "video_embed",
            "youtube_id",
            "record",
            "PRID",
            "times",
            "programme")


    /**
     * These delegate adapters are obtained once per adapter instance and shared by fromJson and
     * toJson. One String adapter serves every required string key, and the nullable one serves
     * every optional string key.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "subname")
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter<LocalDateTime?>(LocalDateTime::class.java, emptySet(), "startdatetime")

    /**
     * javaObjectType selects the boxed Integer type, matching the nullable recorded property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "recorded")

    private val nullableProgramAdapter: JsonAdapter<Program?> =
        moshi.adapter<Program?>(Program::class.java, emptySet(), "program")

    @Volatile
    private var constructorRef: Constructor<Broadcast>? = null
    override fun fromJson(reader: JsonReader): Broadcast {
        reader.beginObject()
        var id: Long? = null
        var name: String? = null
        var subname: String? = null
        var description: String? = null
        var startdatetime: LocalDateTime? = null
        var stopdatetime: LocalDateTime? = null
        var updated: String? = null
        var ugid: String? = null
        var recorded: Int? = null
        var videoEmbed: String? = null
        var youtubeId: String? = null
        var record: String? = null
        var prid: String? = null
        var times: String? = null
        var program: Program? = null
        // A bit that stays set tells the constructor to use that parameter's default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A required key present with a JSON null fails here with unexpectedNull. A
                // required key that never appears fails later with missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> {
                    subname = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2, the subname parameter's position, so the constructor uses the
                    // parsed value even when it is null. Each optional branch below clears the bit
                    // matching its parameter index; for example, 0xffffbfff clears bit 14 for
                    // program.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)

                4 -> {
                    startdatetime = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    stopdatetime = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    updated = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    ugid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    recorded = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    videoEmbed = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    youtubeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> record = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "record",
                        "record",
                        reader
                    )

                12 -> prid =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prid", "PRID", reader)

                13 -> {
                    times = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    program = nullableProgramAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

            }
        }
        // Example: a payload with only the five required keys leaves every bit set, so subname,
        // the date-times and the other optional fields take their declared null defaults.
        reader.endObject()
        // The parameter list mirrors Broadcast's fifteen properties, followed by the int mask and
        // a marker parameter, which is what distinguishes the defaults-aware constructor from the
        // plain one.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef
            ?: Broadcast::class.java.getDeclaredConstructor(
                Long::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                LocalDateTime::class.java,
                LocalDateTime::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Program::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Required values are checked in argument order, so when several keys are missing, the
        // first one listed (id before name, and so on) is reported. The trailing null fills the
        // marker parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            subname,
            description ?: throw Util.missingProperty(
                "description",
                "description",
                reader
            ),
            startdatetime,
            stopdatetime,
            updated,
            ugid,
            recorded,
            videoEmbed,
            youtubeId,
            record ?: throw Util.missingProperty("record", "record", reader),
            prid ?: throw Util.missingProperty("prid", "PRID", reader),
            times,
            program,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, broadcast: Broadcast?) {
        // A null broadcast throws a NullPointerException with this message before anything is
        // written, which is why the later !! cannot fail.
        Objects.requireNonNull(broadcast, "value was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are emitted in the same order as options and use the JSON names rather than the
        // property names; for example, prid is written as PRID and program as programme.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, broadcast!!.id)
        writer.name("name")
        stringAdapter.toJson(writer, broadcast.name)
        writer.name("subname")
        nullableStringAdapter.toJson(writer, broadcast.subname)
        writer.name("description")
        stringAdapter.toJson(writer, broadcast.description)
        writer.name("startdatetime")
        nullableLocalDateTimeAdapter.toJson(writer, broadcast.startdatetime)
        writer.name("stopdatetime")
        nullableLocalDateTimeAdapter.toJson(writer, broadcast.stopdatetime)
        writer.name("updated")
        nullableStringAdapter.toJson(writer, broadcast.updated)
        writer.name("ugid")
        nullableStringAdapter.toJson(writer, broadcast.ugid)
        writer.name("recorded")
        nullableIntAdapter.toJson(writer, broadcast.recorded)
        writer.name("video_embed")
        nullableStringAdapter.toJson(writer, broadcast.videoEmbed)
        writer.name("youtube_id")
        nullableStringAdapter.toJson(writer, broadcast.youtubeId)
        writer.name("record")
        stringAdapter.toJson(writer, broadcast.record)
        writer.name("PRID")
        stringAdapter.toJson(writer, broadcast.prid)
        writer.name("times")
        nullableStringAdapter.toJson(writer, broadcast.times)
        writer.name("programme")
        nullableProgramAdapter.toJson(writer, broadcast.program)
        writer.endObject()
    }

    /**
     * Gives the adapter a readable label when it is printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Broadcast)"
    }
}
