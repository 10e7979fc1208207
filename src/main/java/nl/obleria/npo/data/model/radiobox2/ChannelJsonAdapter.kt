/*
 * Converts a Channel to and from a JSON object with the keys id and name, both nullable. Reading
 * puts whatever values are present into locals and a bitmask. It then builds the Channel through a
 * reflected constructor, which is looked up on first use and cached, and which takes defaults for
 * the absent keys. Writing always emits both keys.
 */
package nl.obleria.npo.data.model.radiobox2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Channel>() {

    /**
     * Caches the reflected constructor. It is volatile so that a constructor stored by one thread
     * is seen by the others. Two racing first calls each do the lookup and store a constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Channel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Channel {
        reader.beginObject()

        // Each cleared bit marks a property that was present; set bits use the constructor default.
        var mask0 = -1
        var id: Long? = null
        var name: String? = null
        // For input {"name":"x"}, only bit 1 is cleared, so mask0 ends as 0xfffffffd. Bit 0 stays
        // set, so id takes its constructor default while name becomes "x".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Synthetic constructor that applies default values for the properties flagged in the mask.
        val localConstructor: Constructor<Channel> = this.constructorRef
            ?: Channel::class.java.getDeclaredConstructor(
                Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that sets this constructor apart from the
        // public one.
        return localConstructor.newInstance(id, name, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Channel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.endObject()
    }

    /**
     * Capacity 29 is exactly the length of the result: 21 for the prefix, 7 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(29)
        .append("GeneratedJsonAdapter(").append("Channel").append(')')
        .toString()
}
