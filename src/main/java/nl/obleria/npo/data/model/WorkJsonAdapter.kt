/*
 * Reads and writes Work objects as JSON objects with Moshi, mapping the keys composer_name and
 * publish_down to camelCase properties. fromJson matches each key against the options table and
 * keeps each value in a local. It records which optional fields were seen in a bitmask, then
 * builds the Work through Kotlin's default-arguments constructor, which is found once by
 * reflection and cached. toJson writes the ten fields back in a fixed order through the same
 * delegate adapters.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDateTime

/**
 * WorkJsonAdapter class (Moshi JsonAdapter) for the [nl.obleria.npo.data.model.Work] class
 */
@Suppress("unused")
class WorkJsonAdapter(moshi: Moshi) : JsonAdapter<Work>() {

    /**
     * Key order here fixes the indices that selectName returns, so the when branches in fromJson
     * must stay in the same order; keys not in this list yield -1.
     */
    private val options = JsonReader.Options.of(
        "id", "title", "composer_name", "performer", "orchestra", "conductor",
        "audio", "duration", "imageUrl", "publish_down"
    )
    /**
     * Delegate adapters are looked up once per adapter instance and reused for every field of that
     * type; the non-null checks are added by the callers in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "performer")
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "publishDown")

    override fun toString() = "GeneratedJsonAdapter(Work)"

    /**
     * Caches the reflective constructor lookup; it is volatile so a value stored by one thread is
     * seen by others, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Work>? = null

    override fun fromJson(reader: JsonReader): Work {
        reader.beginObject()
        // A set bit i means constructor parameter i takes its default. Starting from -1 sets every
        // bit, and reading a field clears its bit: performer is parameter 3, so and-ing with
        // 0xfffffff7 clears bit 3 (value 8).
        var intMask = -1
        var id: String? = null
        var title: String? = null
        var composerName: String? = null
        var performer: String? = null
        var orchestra: String? = null
        var conductor: String? = null
        var audio: String? = null
        var duration: String? = null
        var imageUrl: String? = null
        var publishDown: LocalDateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field throws here; an absent key is caught
                // later by missingProperty.
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    composerName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("composerName", "composer_name", reader)
                }
                3 -> {
                    performer = nullableStringAdapter.fromJson(reader)
                    intMask = intMask and 0xfffffff7.toInt()
                }
                4 -> {
                    orchestra = nullableStringAdapter.fromJson(reader)
                    intMask = intMask and 0xffffffef.toInt()
                }
                5 -> {
                    conductor = nullableStringAdapter.fromJson(reader)
                    intMask = intMask and 0xffffffdf.toInt()
                }
                6 -> {
                    audio = nullableStringAdapter.fromJson(reader)
                    intMask = intMask and 0xffffffbf.toInt()
                }
                7 -> {
                    duration = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("duration", "duration", reader)
                }
                8 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    publishDown = nullableLocalDateTimeAdapter.fromJson(reader)
                    intMask = intMask and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = constructorRef
        // Looks up the synthetic constructor that takes the ten properties, then the default mask,
        // then Moshi's marker type; Kotlin generates this shape for constructors that have default
        // values.
        val localConstructor = localConstructorRef ?: Work::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            LocalDateTime::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
            .also { constructorRef = it }
        // Absent required fields throw here. The mask decides which parameters fall back to their
        // defaults, and the marker slot is passed as null.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            composerName ?: throw Util.missingProperty("composerName", "composer_name", reader),
            performer,
            orchestra,
            conductor,
            audio,
            duration ?: throw Util.missingProperty("duration", "duration", reader),
            imageUrl,
            publishDown,
            intMask,
            null
        )
    }

    /**
     * Writes every key even when its value is null; whether a null is emitted or dropped follows
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, work: Work?) {
        if (work == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, work.id)
        writer.name("title")
        stringAdapter.toJson(writer, work.title)
        writer.name("composer_name")
        stringAdapter.toJson(writer, work.composerName)
        writer.name("performer")
        nullableStringAdapter.toJson(writer, work.performer)
        writer.name("orchestra")
        nullableStringAdapter.toJson(writer, work.orchestra)
        writer.name("conductor")
        nullableStringAdapter.toJson(writer, work.conductor)
        writer.name("audio")
        nullableStringAdapter.toJson(writer, work.audio)
        writer.name("duration")
        stringAdapter.toJson(writer, work.duration)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, work.imageUrl)
        writer.name("publish_down")
        nullableLocalDateTimeAdapter.toJson(writer, work.publishDown)
        writer.endObject()
    }
}
