/*
 * Reads and writes ArticleAnalyticsTags as a flat JSON object whose values are all strings, using
 * Moshi's streaming API. One key table and one String delegate are built in init and shared by all
 * eleven fields. fromJson collects the values into locals by matched index and builds the object
 * only after the closing brace. toJson writes every key in a fixed order. The locals in fromJson
 * have names that differ from the property names, and they are matched to properties only by their
 * position in the constructor call.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleAnalyticsTagsJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleAnalyticsTags>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        // A name's position in this list is its case number in fromJson: 0 "pagina" through 10
        // "obleria". Inserting or reordering names requires shifting those branches too.
        options = JsonReader.Options.of("pagina", "niveau1", "omgeving", "merkId", "merk", "platform", "merkType", "omroeplabel1", "omroeplabel2", "programma", "obleria")
        // Every field is a nullable String, so this one delegate serves all eleven keys; "pagina"
        // is only the property name passed along with the request.
        nullableStringAdapter =
            moshi.adapter(String::class.java, emptySet(), "pagina")
    }

    /**
     * Key order in the input does not matter. Absent keys stay null, and a repeated key keeps its
     * last value. For example, {"merk":"x","foo":1} sets brand to "x", skips "foo" and leaves the
     * other ten null.
     */
    override fun fromJson(reader: JsonReader): ArticleAnalyticsTags {
        reader.beginObject()
        var page: String? = null
        var level1: String? = null
        var environment: String? = null
        var brandId: String? = null
        var brand: String? = null
        var platform: String? = null
        var brandType: String? = null
        var broadcasterLabel1: String? = null
        var broadcasterLabel2: String? = null
        var program: String? = null
        var broadcaster: String? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Each index assigns the local that sits at the same position in the constructor
                // call below, so index 4 ("merk") lands in brand and then in the merk property.
                0 -> page = nullableStringAdapter.fromJson(reader)
                1 -> level1 = nullableStringAdapter.fromJson(reader)
                2 -> environment = nullableStringAdapter.fromJson(reader)
                3 -> brandId = nullableStringAdapter.fromJson(reader)
                4 -> brand = nullableStringAdapter.fromJson(reader)
                5 -> platform = nullableStringAdapter.fromJson(reader)
                6 -> brandType = nullableStringAdapter.fromJson(reader)
                7 -> broadcasterLabel1 = nullableStringAdapter.fromJson(reader)
                8 -> broadcasterLabel2 = nullableStringAdapter.fromJson(reader)
                9 -> program = nullableStringAdapter.fromJson(reader)
                10 -> broadcaster = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // The arguments are positional: broadcaster, the eleventh, becomes obleria, and program
        // becomes programma.
        return ArticleAnalyticsTags(
            page,
            level1,
            environment,
            brandId,
            brand,
            platform,
            brandType,
            broadcasterLabel1,
            broadcasterLabel2,
            program,
            broadcaster
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleAnalyticsTags?) {
        if (value == null) {
            // A null top-level value is rejected; a caller must wrap the adapter with nullSafe()
            // to write null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // These key strings must match the options table and the @Json names so that the output
        // reads back through fromJson unchanged; each key is written even when its value is null.
        writer.name("pagina")
        nullableStringAdapter.toJson(writer, value.pagina)
        writer.name("niveau1")
        nullableStringAdapter.toJson(writer, value.niveau1)
        writer.name("omgeving")
        nullableStringAdapter.toJson(writer, value.omgeving)
        writer.name("merkId")
        nullableStringAdapter.toJson(writer, value.merkId)
        writer.name("merk")
        nullableStringAdapter.toJson(writer, value.merk)
        writer.name("platform")
        nullableStringAdapter.toJson(writer, value.platform)
        writer.name("merkType")
        nullableStringAdapter.toJson(writer, value.merkType)
        writer.name("omroeplabel1")
        nullableStringAdapter.toJson(writer, value.omroeplabel1)
        writer.name("omroeplabel2")
        nullableStringAdapter.toJson(writer, value.omroeplabel2)
        writer.name("programma")
        nullableStringAdapter.toJson(writer, value.programma)
        writer.name("obleria")
        nullableStringAdapter.toJson(writer, value.obleria)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 20 for
        // "ArticleAnalyticsTags" and 1 for ")", which gives 42.
        val builder = StringBuilder(42)
        builder.append("GeneratedJsonAdapter(").append("ArticleAnalyticsTags").append(')')
        return builder.toString()
    }
}
