/*
 * Converts between JSON objects and Audiofragment instances for Moshi. fromJson reads keys in any
 * order into local variables and records in a bit mask which defaulted parameters were supplied.
 * It then builds the object through Audiofragment's default-arguments constructor, which is found
 * by reflection and cached in constructorRef. toJson writes every property back under the same
 * keys in a fixed order. The delegate adapters are created once per instance from the given Moshi
 * and reused on every call.
 */
package nl.obleria.npo.data.model.radiobox2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

@Suppress("unused")
class AudiofragmentJsonAdapter(moshi: com.squareup.moshi.Moshi) : JsonAdapter<Audiofragment>() {

    /**
     * Key table for selectName: each name's position is its branch number in fromJson, so
     * reordering this list means renumbering those branches.
     */
    @Suppress("PrivatePropertyName")
    private val options: JsonReader.Options = JsonReader.Options.of("id", "description", "startdatetime", "stopdatetime", "request_count", "available", "PRID", "updated", "url", "url_ssl", "item")

    /**
     * Shared by id and request_count.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * Shared by description, url and url_ssl; fromJson checks each result for null, so a JSON null
     * becomes an error naming both the property and the key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")
    /**
     * Shared by startdatetime and stopdatetime; a null result is accepted.
     */
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java, emptySet(), "startdatetime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "available")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "prid")
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, emptySet(), "updated")
    private val nullableItemAdapter: JsonAdapter<Item?> = moshi.adapter(Item::class.java, emptySet(), "item")

    @Volatile
    private var constructorRef: Constructor<Audiofragment>? = null
    override fun toString(): String {
        // The initial capacity of 35 equals the length of the text built.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("Audiofragment").append(')')
        }
    }


    /**
     * Throws unexpectedNull when a required key holds null and missingProperty when it is absent;
     * unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Audiofragment {
        reader.beginObject()
        var id: Long? = null
        var description: String? = null
        var startDateTime: LocalDateTime? = null
        var stopDateTime: LocalDateTime? = null
        var requestCount: Long? = null
        var available: Int? = null
        var prid: String? = null
        var updated: LocalDateTime? = null
        var url: String? = null
        var urlSsl: String? = null
        var item: Item? = null
        // Starts with all bits set, so every defaulted parameter uses its declared default;
        // reading an optional key clears the bit at its parameter position (2, 3, 6 or 10). For
        // example, if startdatetime is the only optional key present, bit 2 is cleared and bits 3,
        // 6 and 10 stay set, so stopdatetime, prid and item take their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value must be skipped to keep the reader positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                2 -> {
                    startDateTime = nullableLocalDateTimeAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // passed rather than the default; both are null here.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    stopDateTime = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    requestCount = longAdapter.fromJson(reader)
                    if (requestCount == null) {
                        throw Util.unexpectedNull("requestCount",
                            "request_count", reader)
                    }
                }
                5 -> {
                    available = intAdapter.fromJson(reader)
                    if (available == null) {
                        throw Util.unexpectedNull("available", "available", reader)
                    }
                }
                6 -> {
                    prid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    updated = localDateTimeAdapter.fromJson(reader)
                    if (updated == null) {
                        throw Util.unexpectedNull("updated", "updated", reader)
                    }
                }
                8 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                9 -> {
                    urlSsl = stringAdapter.fromJson(reader)
                    if (urlSsl == null) {
                        throw Util.unexpectedNull("urlSsl", "url_ssl", reader)
                    }
                }
                10 -> {
                    item = nullableItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // Read into a local so the volatile field is read once per call.
        val localConstructor: Constructor<Audiofragment>? = constructorRef
        return if (localConstructor == null) {
            // Synthetic constructor taking the defaults mask and a marker
            val constructor = Audiofragment::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                LocalDateTime::class.java,
                LocalDateTime::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                LocalDateTime::class.java,
                String::class.java,
                String::class.java,
                Item::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            // Stored before use, so later calls take the else branch and skip the reflective
            // lookup.
            this.constructorRef = constructor
            // Required values are checked only here, after endObject, so a missing key is reported
            // once the whole object has been consumed; the trailing mask and null marker tell the
            // constructor which parameters take their defaults.
            constructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                startDateTime,
                stopDateTime,
                requestCount ?: throw Util.missingProperty("requestCount", "request_count", reader),
                available ?: throw Util.missingProperty("available", "available", reader),
                prid,
                updated ?: throw Util.missingProperty("updated", "updated", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                urlSsl ?: throw Util.missingProperty("urlSsl", "url_ssl", reader),
                item,
                mask0,
                null
            )

        } else {
            // Same arguments as the first-call branch; both lists must follow the constructor's
            // parameter order.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                startDateTime,
                stopDateTime,
                requestCount ?: throw Util.missingProperty("requestCount", "request_count", reader),
                available ?: throw Util.missingProperty("available", "available", reader),
                prid,
                updated ?: throw Util.missingProperty("updated", "updated", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                urlSsl ?: throw Util.missingProperty("urlSsl", "url_ssl", reader),
                item,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Audiofragment?) {
        // Callers that need to write null must use the nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order under the same names that options reads, so
        // fromJson can read toJson's output back.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("startdatetime")
        // Nullable properties are always written; whether a null-valued key appears in the output
        // depends on the writer's serializeNulls setting.
        nullableLocalDateTimeAdapter.toJson(writer, value.startdatetime)
        writer.name("stopdatetime")
        nullableLocalDateTimeAdapter.toJson(writer, value.stopdatetime)
        writer.name("request_count")
        longAdapter.toJson(writer, value.requestCount)
        writer.name("available")
        intAdapter.toJson(writer, value.available)
        writer.name("PRID")
        nullableStringAdapter.toJson(writer, value.prid)
        writer.name("updated")
        localDateTimeAdapter.toJson(writer, value.updated)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("url_ssl")
        stringAdapter.toJson(writer, value.urlSsl)
        writer.name("item")
        nullableItemAdapter.toJson(writer, value.item)
        writer.endObject()
    }
}
