/*
 * Moshi adapter for RssItem. fromJson reads each known key, by its position in options, into a
 * local variable. It then builds the item through RssItem's defaults constructor, passing a bit
 * mask of the parameters left at their defaults. toJson writes every property back under the same
 * names. The delegate adapters come from the Moshi instance passed in, so that instance must be
 * able to supply adapters for ZonedDateTime and Duration. The constructor is looked up
 * reflectively once and cached.
 */
package nl.obleria.npo.data.util.rss

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

class RssItemJsonAdapter(moshi: Moshi) : JsonAdapter<RssItem>() {
    /**
     * Each name's index here is the case number selectName returns in fromJson, so this order must
     * match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "link", "description",
            "date", "duration", "episodeNumber", "cleanTitle", "mid", "at_theme1", "at_theme2", "at_content")
    /**
     * One String adapter serves all eight string properties; the last argument only names the
     * property in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "date")
    private val nullableDurationAdapter: JsonAdapter<Duration?> = moshi.adapter(Duration::class.java, emptySet(), "duration")
    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null reads as null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "episodeNumber")

    /**
     * Volatile makes a constructor cached by one thread visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RssItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RssItem)"

    override fun fromJson(reader: JsonReader): RssItem {
        var title: String? = null
        var link: String? = null
        var description: String? = null
        var date: ZonedDateTime? = null
        var duration: Duration? = null
        var episodeNumber: Int? = null
        var cleanTitle: String? = null
        var mid: String? = null
        var atTheme1: String? = null
        var atTheme2: String? = null
        var atContent: String? = null
        // Bits that stay set mark constructor parameters that fall back to their default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The first eight properties have no default in RssItem, so their mask bits are
                // ignored and a missing key leaves them null.
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> link = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> date = nullableZonedDateTimeAdapter.fromJson(reader)
                4 -> duration = nullableDurationAdapter.fromJson(reader)
                5 -> episodeNumber = nullableIntAdapter.fromJson(reader)
                6 -> cleanTitle = nullableStringAdapter.fromJson(reader)
                7 -> mid = nullableStringAdapter.fromJson(reader)
                8 -> {
                    atTheme1 = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 8 (0x100) makes the constructor use the value read here, even a
                    // JSON null. If only at_theme2 is present, mask0 ends as 0xfffffdff, and
                    // atTheme1 and atContent keep their default "".
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    atTheme2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    atContent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole unknown value, nested objects or arrays
                    // included, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The defaults constructor takes the eleven properties, an Int mask and a marker, in
        // declaration order. This lookup breaks if RssItem's property list changes without a
        // matching update here.
        val localConstructor: Constructor<RssItem> = this.constructorRef
                ?: RssItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, ZonedDateTime::class.java, Duration::class.java, Int::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The trailing null fills the marker parameter. slug is computed inside the constructor,
        // so it is never read from JSON.
        return localConstructor.newInstance(
                title,
                link,
                description,
                date,
                duration,
                episodeNumber,
                cleanTitle,
                mid,
                atTheme1,
                atTheme2,
                atContent,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: RssItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are dropped unless the writer has serializeNulls on. slug is never
        // written.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("date")
        nullableZonedDateTimeAdapter.toJson(writer, value.date)
        writer.name("duration")
        nullableDurationAdapter.toJson(writer, value.duration)
        writer.name("episodeNumber")
        nullableIntAdapter.toJson(writer, value.episodeNumber)
        writer.name("cleanTitle")
        nullableStringAdapter.toJson(writer, value.cleanTitle)
        writer.name("mid")
        nullableStringAdapter.toJson(writer, value.mid)
        writer.name("at_theme1")
        nullableStringAdapter.toJson(writer, value.atTheme1)
        writer.name("at_theme2")
        nullableStringAdapter.toJson(writer, value.atTheme2)
        writer.name("at_content")
        nullableStringAdapter.toJson(writer, value.atContent)
        writer.endObject()
    }
}
