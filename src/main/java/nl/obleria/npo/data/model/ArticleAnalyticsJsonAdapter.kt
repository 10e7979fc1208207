/*
 * Converts ArticleAnalytics to and from JSON with Moshi's streaming reader and writer. The init
 * block builds the key table and gets one delegate adapter per field type from the Moshi instance
 * once, and both directions reuse them. fromJson matches each key to an index and stores the
 * decoded value in a local; toJson always writes both keys in a fixed order.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleAnalyticsJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleAnalytics>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableArticleAnalyticsTagsAdapter: JsonAdapter<ArticleAnalyticsTags?>

    init {
        // Position fixes the index that selectName returns: "type" is 0 and "tags" is 1, which
        // matches the branches in fromJson.
        options = JsonReader.Options.of("type", "tags")
        nullableStringAdapter =
            moshi.adapter(String::class.java, emptySet(), "type")
        nullableArticleAnalyticsTagsAdapter =
            moshi.adapter(
                ArticleAnalyticsTags::class.java,
                emptySet(),
                "tags"
            )
    }

    /**
     * Keys may come in any order. A missing key leaves its field null, and a repeated key keeps
     * its last value. For example, {"extra":5,"tags":{}} gives a null type, skips "extra" and
     * decodes the tags.
     */
    override fun fromJson(reader: JsonReader): ArticleAnalytics {
        reader.beginObject()
        var type: String? = null
        var tags: ArticleAnalyticsTags? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> tags = nullableArticleAnalyticsTagsAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return ArticleAnalytics(type, tags)
    }

    override fun toJson(writer: JsonWriter, value: ArticleAnalytics?) {
        if (value == null) {
            // A null top-level value is rejected instead of being written; as the message says,
            // callers must wrap the adapter with nullSafe() to allow it.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written, even when the field value is null.
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("tags")
        nullableArticleAnalyticsTagsAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity fits the result exactly: "GeneratedJsonAdapter(" is 21 characters,
        // "ArticleAnalytics" is 16 and ")" is 1, which gives 38.
        val builder = StringBuilder(38)
        builder.append("GeneratedJsonAdapter(").append("ArticleAnalytics").append(')')
        return builder.toString()
    }
}
