/*
 * Reads and writes TaggedItem as a JSON object with nine named fields. fromJson collects each
 * field into a local variable, rejects explicit nulls for the non-null fields, and then builds the
 * item through Kotlin's synthetic defaults constructor, found by reflection and cached. A bit mask
 * records which parameters were absent so that the constructor fills in their defaults. toJson
 * always writes all nine names in a fixed order.
 */
package nl.obleria.npo.data.model.radiobox2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.ZonedDateTime
import nl.obleria.npo.data.model.CoverInfoScreen
import java.lang.reflect.Constructor

@Suppress("unused")
class TaggedItemJsonAdapter(moshi: Moshi) : JsonAdapter<TaggedItem>() {
    /**
     * The order of these names fixes the indexes that selectName returns and that fromJson
     * switches on, so 0 is "id" and 8 is "showName".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
            "prid", "infoScreen", "from", "until", "audioFileUrl", "showName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "id")

    private val listOfCoverInfoScreenAdapter: JsonAdapter<List<CoverInfoScreen>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CoverInfoScreen::class.java),
            emptySet<Annotation>(), "infoScreen")

    /**
     * Used for both "from" and "until". It may yield null, so those two fields have no null check
     * in fromJson.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java,
            emptySet<Annotation>(), "from")

    @Volatile
    private var constructorRef: Constructor<TaggedItem>? = null

    override fun fromJson(reader: JsonReader): TaggedItem {
        // Every bit starts set, and a set bit i tells the defaults constructor to use parameter
        // i's default. Only bit 4 is ever cleared.
        var mask0 = -1
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var prid: String? = null
        var infoScreen: List<CoverInfoScreen>? = null
        var from: ZonedDateTime? = null
        var until: ZonedDateTime? = null
        var audioFileUrl: String? = null
        var showName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null is rejected here, while a name that is missing
                        // altogether is caught later by missingProperty.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                2 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }

                3 -> {
                    prid = stringAdapter.fromJson(reader)
                    if (prid == null) {
                        throw Util.unexpectedNull("prid", "prid", reader)
                    }
                }

                4 -> {
                    infoScreen = listOfCoverInfoScreenAdapter.fromJson(reader)
                    if (infoScreen == null) {
                        throw Util.unexpectedNull("infoScreen", "infoScreen", reader)
                    }

                    // Clears bit 4 (infoScreen, the fifth parameter), so the mask goes from -1 to
                    // -17 and the parsed list is used. If the name never appears, the bit stays
                    // set and the constructor's default replaces the null that is passed.
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> from = nullableZonedDateTimeAdapter.fromJson(reader)
                6 -> until = nullableZonedDateTimeAdapter.fromJson(reader)
                7 -> {
                    audioFileUrl = stringAdapter.fromJson(reader)
                    if (audioFileUrl == null) {
                        throw Util.unexpectedNull("audioFileUrl", "audioFileUrl", reader)
                    }
                }

                8 -> {
                    showName = stringAdapter.fromJson(reader)
                    if (showName == null) {
                        throw Util.unexpectedNull("showName", "showName", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names are consumed together with their values, so extra fields in
                    // the input do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The signature is the nine fields, followed by a Boolean, the int mask and the marker
        // class that tells apart Kotlin's synthetic defaults constructor.
        @Suppress("DEPRECATION")
        val localConstructor: Constructor<TaggedItem> =
                this.constructorRef
                ?: TaggedItem::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        List::class.java, ZonedDateTime::class.java, ZonedDateTime::class.java, String::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        // The Boolean is passed as false, but bit 9 of the mask is still set, so that parameter's
        // default applies. The null at the end fills the marker slot.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                prid ?: throw Util.missingProperty("prid", "prid", reader),
                infoScreen, from, until,
                audioFileUrl ?: throw Util.missingProperty("audioFileUrl", "audioFileUrl", reader),
                showName ?: throw Util.missingProperty("showName", "showName", reader),
                false, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: TaggedItem?) {
        if (value == null) {
            // Null is refused rather than written, and the message points to nullSafe() for
            // callers that need nulls.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("prid")
        stringAdapter.toJson(writer, value.prid)
        writer.name("infoScreen")
        listOfCoverInfoScreenAdapter.toJson(writer, value.infoScreen)
        writer.name("from")
        nullableZonedDateTimeAdapter.toJson(writer, value.from)
        writer.name("until")
        // The JSON name "until" is filled from the property to, matching what fromJson reads into
        // its until variable.
        nullableZonedDateTimeAdapter.toJson(writer, value.to)
        writer.name("audioFileUrl")
        stringAdapter.toJson(writer, value.audioFileUrl)
        writer.name("showName")
        stringAdapter.toJson(writer, value.showName)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 10
        // for "TaggedItem" and 1 for ')' make 32.
        return buildString(32) {
            append("GeneratedJsonAdapter(")
            append("TaggedItem")
            append(')')
        }
    }
}
