/*
 * Converts RegistrationResult objects to and from JSON objects whose keys (id_environment,
 * emailaddress, phonenumber, allow_publication, device_id) differ from the Kotlin property names.
 * Reading matches each key against a fixed options table and hands each value to a per-type
 * adapter built once from the Moshi instance. It then builds the object through a reflective
 * defaults constructor, which is looked up on first use and kept in constructorRef. Writing emits
 * all eight keys in a fixed order through the same adapters, using the spellings that reading
 * accepts.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegistrationResultJsonAdapter(moshi: Moshi) : JsonAdapter<RegistrationResult>() {
    /**
     * The index of each name here is the case number selectName returns in fromJson, so reordering
     * these names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "id_environment",
        "guid",
        "name",
        "emailaddress",
        "phonenumber",
        "allow_publication",
        "device_id"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "guid"
    )

    /**
     * Booleans go through an adapter requested with the JsonQualifier annotations Moshi finds on
     * this class's field of this name, so the wire form of allow_publication is whatever that
     * qualified adapter reads and writes.
     */
    private val booleanAtBooleanIntAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, Types.getFieldJsonQualifierAnnotations(
            RegistrationResultJsonAdapter::class.java,
            "booleanAtBooleanIntAdapter"
        ), "allowPublication"
    )

    /**
     * This is kept apart from stringAdapter because device_id may be null, while every other
     * string key rejects null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "deviceId"
    )

    /**
     * Filled lazily in fromJson; two threads racing on the first call may each look the
     * constructor up, and either result is usable.
     */
    @Volatile
    private var constructorRef: Constructor<RegistrationResult>? = null

    override fun fromJson(reader: JsonReader): RegistrationResult {
        // Each field starts null, so after the loop a null means the key never appeared and later
        // becomes a missingProperty error; an explicit JSON null for a required key is rejected
        // earlier with unexpectedNull.
        var id: Int? = null
        var environmentId: Int? = null
        var guid: String? = null
        var name: String? = null
        var email: String? = null
        var phone: String? = null
        var allowPublication: Boolean? = null
        var deviceId: String? = null
        // All 32 bits start set, and only bit 7 (0x80, the eighth parameter) is ever cleared,
        // giving -1 and 0xffffff7f = -129 once device_id has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the object is simply read again, and the later value replaces the
            // earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields are
                    // ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )

                1 -> environmentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "environmentId", "id_environment", reader
                )

                2 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "guid", "guid", reader
                )

                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )

                4 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "email", "emailaddress", reader
                )

                5 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "phone", "phonenumber", reader
                )

                6 -> allowPublication =
                    booleanAtBooleanIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "allowPublication", "allow_publication", reader
                    )

                7 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                    // A cleared bit tells the defaults constructor the value was present
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()

        // The parameter list matches the Kotlin synthetic constructor: the eight properties, then
        // the int default mask, then a DefaultConstructorMarker slot.
        val localConstructor: Constructor<RegistrationResult> = this.constructorRef
            ?: RegistrationResult::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Required values are checked in parameter order, so when several keys are absent the
        // error names the first one in this list; deviceId passes through unchecked, and the
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            environmentId
                ?: throw Util.missingProperty("environmentId", "id_environment", reader),
            guid ?: throw Util.missingProperty("guid", "guid", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            email ?: throw Util.missingProperty("email", "emailaddress", reader),
            phone ?: throw Util.missingProperty("phone", "phonenumber", reader),
            allowPublication
                ?: throw Util.missingProperty("allowPublication", "allow_publication", reader),
            deviceId,
            mask0,
            null
        )
    }

    /**
     * The eight keys are written in declaration order with the same spellings fromJson matches, so
     * the output can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, result: RegistrationResult?) {
        if (result == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, result.id)
        writer.name("id_environment")
        intAdapter.toJson(writer, result.environmentId)
        writer.name("guid")
        stringAdapter.toJson(writer, result.guid)
        writer.name("name")
        stringAdapter.toJson(writer, result.name)
        writer.name("emailaddress")
        stringAdapter.toJson(writer, result.email)
        writer.name("phonenumber")
        stringAdapter.toJson(writer, result.phone)
        writer.name("allow_publication")
        booleanAtBooleanIntAdapter.toJson(writer, result.allowPublication)
        writer.name("device_id")
        nullableStringAdapter.toJson(writer, result.deviceId)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 40 is exactly the length of GeneratedJsonAdapter(RegistrationResult),
        // which is 21 + 18 + 1 characters.
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(").append("RegistrationResult").append(')')
        return sb.toString()
    }
}
