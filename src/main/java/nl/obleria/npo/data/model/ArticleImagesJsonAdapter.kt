/*
 * Converts ArticleImages to and from a JSON object with the keys image_intro, image_fulltext and
 * show_image_fulltext. fromJson matches each key against a prebuilt Options table and hands each
 * value to a nullable String or Int adapter taken from the Moshi instance. toJson writes the same
 * three keys in a fixed order, writing null values as JSON null.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleImagesJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleImages>() {
    /**
     * The index of each name here is what selectName returns, so the 0, 1 and 2 branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_intro",
        "image_fulltext", "show_image_fulltext")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageIntro")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "showImageFulltext")

    override fun fromJson(reader: JsonReader): ArticleImages {
        var imageIntro: String? = null
        var imageFulltext: String? = null
        var showImageFulltext: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> imageIntro = nullableStringAdapter.fromJson(reader)
                1 -> imageFulltext = nullableStringAdapter.fromJson(reader)
                2 -> showImageFulltext = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that are absent leave their fields null, so an empty object {} yields
        // ArticleImages(null, null, null) rather than an error.
        return ArticleImages(
            imageIntro = imageIntro,
            imageFulltext = imageFulltext,
            showImageFulltext = showImageFulltext
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleImages?) {
        // A null ArticleImages itself cannot be written here, though null fields inside it are
        // written by the nullable adapters.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_intro")
        nullableStringAdapter.toJson(writer, value.imageIntro)
        writer.name("image_fulltext")
        nullableStringAdapter.toJson(writer, value.imageFulltext)
        writer.name("show_image_fulltext")
        nullableIntAdapter.toJson(writer, value.showImageFulltext)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ArticleImages").append(')')
    }
}
