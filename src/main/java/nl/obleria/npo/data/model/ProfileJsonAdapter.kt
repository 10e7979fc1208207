/*
 * Converts Profile objects to and from a JSON object with the keys guid, name, emailaddress,
 * phonenumber, device_id and allow_publication. Reading walks the object once and matches each key
 * by its position in options. Each value goes into a local nullable variable, and Profile is built
 * only after endObject, so a missing required key can be reported. Writing emits the same six keys
 * in a fixed order. The three delegate adapters are taken from the Moshi instance once, at
 * construction, and reused for every call.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter to serialize or deserialize [Profile] JSON.
 */
class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {
    /**
     * The order of these names fixes the indices 0 to 5 that the when branches in fromJson match,
     * so changing one without the other would store values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "guid",
        "name",
        "emailaddress",
        "phonenumber",
        "device_id",
        "allow_publication"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "guid"
    )

    /**
     * This is the same String type as stringAdapter but kept separate so that device_id may be
     * JSON null. It is the only value read without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "deviceId"
    )

    /**
     * Qualifiers are read from the annotations on this class's own field named
     * booleanAtBooleanIntAdapter, so which Boolean adapter Moshi returns depends on them.
     */
    private val booleanAtBooleanIntAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java,
       Types.getFieldJsonQualifierAnnotations(ProfileJsonAdapter::class.java, "booleanAtBooleanIntAdapter"),
       "allowPublication"
    )

    override fun fromJson(reader: JsonReader): Profile {
        var guid: String? = null
        var name: String? = null
        var email: String? = null
        var phone: String? = null
        var deviceId: String? = null
        // Each local stays null until its key is seen, and a repeated key overwrites the earlier
        // value.
        var allowPublication: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here with unexpectedNull. A key
                // that is absent fails only after the loop, with missingProperty.
                0 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "guid", "guid", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader)
                2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "email", "emailaddress", reader)
                3 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "phone", "phonenumber", reader)
                4 -> deviceId = nullableStringAdapter.fromJson(reader)
                5 -> allowPublication = booleanAtBooleanIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "allowPublication", "allow_publication", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, or the next selectName would land on it
                    // instead of on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, guid a, name b, emailaddress c, phonenumber d and allow_publication true
        // give a Profile with deviceId null. Dropping phonenumber instead throws missingProperty
        // naming phone and phonenumber.
        return Profile(
            guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            email = email ?: throw Util.missingProperty(
                "email", "emailaddress", reader),
            phone = phone ?: throw Util.missingProperty("phone", "phonenumber", reader),
            deviceId = deviceId,
            allowPublication = allowPublication ?: throw Util.missingProperty(
                "allowPublication", "allow_publication", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Profile?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value.guid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("emailaddress")
        stringAdapter.toJson(writer, value.email)
        writer.name("phonenumber")
        stringAdapter.toJson(writer, value.phone)
        writer.name("device_id")
        // A null deviceId goes through the nullable adapter, and whether the device_id key then
        // appears depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.name("allow_publication")
        booleanAtBooleanIntAdapter.toJson(writer, value.allowPublication)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Profile)"
    }
}
