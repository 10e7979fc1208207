/*
 * Converts Item to and from JSON with Moshi. fromJson reads one JSON object field by field, then
 * builds the Item through its Kotlin default-argument constructor. Each name is matched against
 * options, and its value is decoded by a per-type adapter obtained from Moshi when this adapter is
 * created. mask0 records which optional properties were present. The reflective constructor is
 * looked up once and cached in constructorRef. toJson writes every property under its JSON name in
 * declaration order.
 */
package nl.obleria.npo.data.model.radiobox2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

class ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {
    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
        "startdatetime", "stopdatetime", "updated", "extra_information", "PRID", "url", "url_ssl",
        "broadcast", "tag", "image")

    /**
     * One adapter serves every property of the same type. For example, stringAdapter handles both
     * name and prid, and nullableLocalDateTimeAdapter handles all three date-times.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "startdatetime")

    private val nullableBroadcastAdapter: JsonAdapter<Broadcast?> =
        moshi.adapter(Broadcast::class.java, emptySet(), "broadcast")

    private val nullableListOfTagAdapter: JsonAdapter<List<Tag>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(),
            "tag")

    private val nullableImageAdapter: JsonAdapter<Image?> =
        moshi.adapter(Image::class.java, emptySet(), "image")

    /**
     * Volatile makes a constructor cached by one thread visible to the others. Two threads may
     * both do the lookup, which only repeats the same result.
     */
    @Volatile
    private var constructorRef: Constructor<Item>? = null

    override fun fromJson(reader: JsonReader): Item {
        var id: Long? = null
        var name: String? = null
        var description: String? = null
        var startdatetime: LocalDateTime? = null
        var stopdatetime: LocalDateTime? = null
        var updated: LocalDateTime? = null
        var extraInformation: String? = null
        var prid: String? = null
        var url: String? = null
        var urlSsl: String? = null
        var broadcast: Broadcast? = null
        var tag: List<Tag>? = null
        var image: Image? = null
        // A cleared bit marks an optional parameter that was read and must not take its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their values. A repeated name
            // simply overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Required properties reject an explicit JSON null at once. A required property
                // that is absent is only detected after the object ends.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffb clears bit 2, which matches description's position among the
                    // constructor parameters. Each case below clears the bit of its own parameter.
                    // prid (parameter 7) has no bit because it has no default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    startdatetime = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    stopdatetime = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    updated = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    extraInformation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> prid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prid", "PRID", reader)
                8 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    urlSsl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    broadcast = nullableBroadcastAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    tag = nullableListOfTagAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    image = nullableImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup asks for the constructor that takes all thirteen properties in Item's
        // declaration order, plus an int mask and a marker type. If Item's parameter types change
        // without this list changing, getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<Item> = this.constructorRef
            ?: Item::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, String::class.java, LocalDateTime::class.java, LocalDateTime::class.java,
                LocalDateTime::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Broadcast::class.java, List::class.java, Image::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The trailing null fills the marker parameter. For each optional property whose bit is
        // still set, the constructor ignores the value passed and uses the default instead.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            description,
            startdatetime,
            stopdatetime,
            updated,
            extraInformation,
            prid ?: throw Util.missingProperty("prid", "PRID", reader),
            url,
            urlSsl,
            broadcast,
            tag,
            image,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Item?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written under the same name fromJson reads, so the output can be
        // decoded again. Whether null properties appear depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value.description)
        writer.name("startdatetime")
        this.nullableLocalDateTimeAdapter.toJson(writer, value.startdatetime)
        writer.name("stopdatetime")
        this.nullableLocalDateTimeAdapter.toJson(writer, value.stopdatetime)
        writer.name("updated")
        this.nullableLocalDateTimeAdapter.toJson(writer, value.updated)
        writer.name("extra_information")
        this.nullableStringAdapter.toJson(writer, value.extraInformation)
        writer.name("PRID")
        this.stringAdapter.toJson(writer, value.prid)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value.url)
        writer.name("url_ssl")
        this.nullableStringAdapter.toJson(writer, value.urlSsl)
        writer.name("broadcast")
        this.nullableBroadcastAdapter.toJson(writer, value.broadcast)
        writer.name("tag")
        this.nullableListOfTagAdapter.toJson(writer, value.tag)
        writer.name("image")
        this.nullableImageAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 26 is exactly the length of the string that is built,
        // GeneratedJsonAdapter(Item).
        val sb = StringBuilder(26)
        sb.append("GeneratedJsonAdapter(").append("Item").append(')')
        return sb.toString()
    }
}
