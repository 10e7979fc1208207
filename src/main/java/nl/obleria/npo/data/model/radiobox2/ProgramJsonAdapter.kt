/*
 * Converts between JSON objects and Program values with Moshi, using the seventeen keys in options
 * in both directions. fromJson matches each key to an index and hands its value to a per-type
 * sub-adapter. It records in okMask which optional keys appeared, then calls Program's
 * default-argument constructor, which is found once by reflection and cached in constructorRef, so
 * absent optional keys take Program's defaults. toJson needs a non-null value and writes every
 * property back through the same sub-adapters. id, name and description are required; the others
 * may be null.
 */
package nl.obleria.npo.data.model.radiobox2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

class ProgramJsonAdapter(moshi: Moshi) : JsonAdapter<Program>() {
    /**
     * The position of each key is the index selectName returns and the branch fromJson takes, so
     * reordering keys means renumbering those branches; "SRID" feeds the srid property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
            "description", "website", "email", "telephone", "sitestat", "twitter", "instagram",
            "active", "facebook", "SRID", "genre", "subgenre", "updated", "channel", "presenter")

    /**
     * Resolved for the primitive long type because id is a non-null Long in Program.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Shared by name and description, which must both be non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by the ten nullable string properties, website through subgenre, which leaves out
     * active.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "website")

    /**
     * The boxed Integer type lets active be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "active")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(LocalDateTime::class.java, emptySet(), "updated")

    private val nullableChannelAdapter: JsonAdapter<Channel?> = moshi.adapter(Channel::class.java, emptySet(), "channel")

    private val nullableListOfPresenterAdapter: JsonAdapter<List<Presenter>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Presenter::class.java), emptySet(), "presenter")

    @Volatile
    private var constructorRef: Constructor<Program>? = null
    override fun fromJson(reader: JsonReader): Program {
        // A bit still set tells the synthetic constructor to use the default for that property
        var okMask = -1

        // Each local stays null until its key is read; for id, name and description a null after
        // the loop means the key was absent.
        var id: Long? = null
        var name: String? = null
        var description: String? = null
        var website: String? = null
        var email: String? = null
        var telephone: String? = null
        var sitestat: String? = null
        var twitter: String? = null
        var instagram: String? = null
        var active: Int? = null
        var facebook: String? = null
        var srid: String? = null
        var genre: String? = null
        var subgenre: String? = null
        var updated: LocalDateTime? = null
        var channel: Channel? = null
        var presenter: List<Presenter>? = null

        reader.beginObject()
        // A repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields in
                    // the payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description", "description", reader)
                }
                3 -> {
                    website = nullableStringAdapter.fromJson(reader)
                    // -9 is ~8, which clears bit 3 for website, and each later branch clears the
                    // next bit up to bit 16 for presenter. Bits 0 to 2 stay set. For example, with
                    // only website and active present the mask ends as -1 and ~8 and ~512 = -521.
                    // An explicit JSON null also clears the bit, so Program receives null rather
                    // than its default.
                    okMask = okMask and -9
                }
                4 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    okMask = okMask and -17
                }
                5 -> {
                    telephone = nullableStringAdapter.fromJson(reader)
                    okMask = okMask and -33
                }
                6 -> {
                    sitestat = nullableStringAdapter.fromJson(reader)
                    okMask = okMask and -65
                }
                7 -> {
                    twitter = nullableStringAdapter.fromJson(reader)
                    okMask = okMask and -129
                }
                8 -> {
                    instagram = nullableStringAdapter.fromJson(reader)
                    okMask = okMask and -257
                }
                9 -> {
                    active = nullableIntAdapter.fromJson(reader)
                    okMask = okMask and -513
                }
                10 -> {
                    facebook = nullableStringAdapter.fromJson(reader)
                    okMask = okMask and -1025
                }
                11 -> {
                    srid = nullableStringAdapter.fromJson(reader)
                    okMask = okMask and -2049
                }
                12 -> {
                    genre = nullableStringAdapter.fromJson(reader)
                    okMask = okMask and -4097
                }
                13 -> {
                    subgenre = nullableStringAdapter.fromJson(reader)
                    okMask = okMask and -8193
                }
                14 -> {
                    updated = nullableLocalDateTimeAdapter.fromJson(reader)
                    okMask = okMask and -16385
                }
                15 -> {
                    channel = nullableChannelAdapter.fromJson(reader)
                    okMask = okMask and -32769
                }
                16 -> {
                    presenter = nullableListOfPresenterAdapter.fromJson(reader)
                    okMask = okMask and -65537
                }
            }
        }
        reader.endObject()

        // The parameter types must follow Program's constructor in order, then the Int mask and
        // the marker type that pick Kotlin's synthetic default-argument constructor. Adding,
        // removing or reordering a Program property means changing this list and the arguments
        // below together.
        val constructorRef: Constructor<Program> = this.constructorRef ?: Program::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, LocalDateTime::class.java, Channel::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Required keys are checked only here, after endObject, so a missing id, name or
        // description raises missingProperty; the trailing null fills the marker parameter.
        return constructorRef.newInstance(
                (id ?: throw missingProperty("id", "id", reader)),
                name ?: throw missingProperty("name", "name", reader),
                description ?: throw missingProperty("description", "description", reader),
                website,
                email,
                telephone,
                sitestat,
                twitter,
                instagram,
                active,
                facebook,
                srid,
                genre,
                subgenre,
                updated,
                channel,
                presenter,
                okMask,
                null)
    }

    override fun toJson(writer: JsonWriter, value: Program?) {
        // A null Program is rejected here; a caller that needs null handling wraps this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in options order. For a null property the writer's serializeNulls
        // setting decides whether the pair appears at all.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.name("website")
        nullableStringAdapter.toJson(writer, value.website)

        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)

        writer.name("telephone")
        nullableStringAdapter.toJson(writer, value.telephone)

        writer.name("sitestat")
        nullableStringAdapter.toJson(writer, value.sitestat)

        writer.name("twitter")
        nullableStringAdapter.toJson(writer, value.twitter)

        writer.name("instagram")
        nullableStringAdapter.toJson(writer, value.instagram)

        writer.name("active")
        nullableIntAdapter.toJson(writer, value.active)

        writer.name("facebook")
        nullableStringAdapter.toJson(writer, value.facebook)

        // The JSON key is the upper-case SRID, matching options, while the property is srid.
        writer.name("SRID")
        nullableStringAdapter.toJson(writer, value.srid)

        writer.name("genre")
        nullableStringAdapter.toJson(writer, value.genre)

        writer.name("subgenre")
        nullableStringAdapter.toJson(writer, value.subgenre)

        writer.name("updated")
        nullableLocalDateTimeAdapter.toJson(writer, value.updated)

        writer.name("channel")
        nullableChannelAdapter.toJson(writer, value.channel)

        writer.name("presenter")
        nullableListOfPresenterAdapter.toJson(writer, value.presenter)

        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 29 is exactly the length of the resulting text,
        // GeneratedJsonAdapter(Program).
        return StringBuilder(29).append("GeneratedJsonAdapter(").append("Program").append(')').toString()
    }
}
