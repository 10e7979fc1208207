/*
 * Converts Article to and from JSON with eight keys. fromJson collects each value into a local and
 * records which keys appeared in a bitmask. It then builds Article through its synthetic defaults
 * constructor, which is looked up once by reflection and cached, so that Kotlin default values
 * apply to every property whose key was absent. toJson writes all eight keys, including nulls.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

class ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<Article>() {
    /**
     * Positions 0 to 7 match the when branches in fromJson and the bit each branch clears in
     * mask0, so reordering these names breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "publish_up", "title", "images", "htmlUrl", "readmore_link", "analytics",
        "category_title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "publishUp")

    private val nullableArticleImagesAdapter: JsonAdapter<ArticleImages?> =
        moshi.adapter(ArticleImages::class.java, emptySet(), "images")

    private val nullableListOfArticleAnalyticsAdapter:
            JsonAdapter<List<ArticleAnalytics>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ArticleAnalytics::class.java), emptySet(), "analytics")

    @Volatile
    private var constructorRef: Constructor<Article>? = null

    override fun fromJson(reader: JsonReader): Article {
        var id: String? = null
        var publishUp: LocalDateTime? = null
        var title: String? = null
        var images: ArticleImages? = null
        var htmlUrl: String? = null
        var readMoreLink: String? = null
        var analytics: List<ArticleAnalytics>? = null
        var categoryTitle: String? = null
        // Starts with all bits set, and bit n is cleared when key n is read. Any bit still set
        // tells the defaults constructor to use that property's default instead of the argument
        // passed.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0, so -1 becomes 0xfffffffe. If only id and title are present,
                    // mask0 ends as 0xfffffffa.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    publishUp = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    images = nullableArticleImagesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    htmlUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    readMoreLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    analytics = nullableListOfArticleAnalyticsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    categoryTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types match the synthetic defaults constructor: the eight properties, a
        // Boolean that has no JSON key, then the Int bitmask and the DefaultConstructorMarker.
        val localConstructor: Constructor<Article> = this.constructorRef ?:
        Article::class.java.getDeclaredConstructor(String::class.java, LocalDateTime::class.java,
            String::class.java, ArticleImages::class.java, String::class.java, String::class.java,
            List::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Passes false for the Boolean and null for the marker. Because bit 8 of mask0 is never
        // cleared, the Boolean also takes its default value.
        return localConstructor.newInstance(id, publishUp, title, images, htmlUrl, readMoreLink,
            analytics, categoryTitle, false, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Article?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("publish_up")
        nullableLocalDateTimeAdapter.toJson(writer, value.publishUp)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("images")
        nullableArticleImagesAdapter.toJson(writer, value.images)
        writer.name("htmlUrl")
        nullableStringAdapter.toJson(writer, value.htmlUrl)
        writer.name("readmore_link")
        // The readmore_link value is read into the sixth constructor argument and is written back
        // from readMoreUrl.
        nullableStringAdapter.toJson(writer, value.readMoreUrl)
        writer.name("analytics")
        nullableListOfArticleAnalyticsAdapter.toJson(writer, value.analytics)
        writer.name("category_title")
        nullableStringAdapter.toJson(writer, value.categoryTitle)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Article").append(')')
    }
}
