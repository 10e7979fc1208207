/*
 * Holds one article decoded from JSON by a Moshi-generated adapter and flattens it into an Android
 * Parcel so it can be passed between components. writeToParcel writes the fields in a fixed order,
 * and CREATOR.createFromParcel reads them back in that same order. The images and each analytics
 * entry are written and read by their own types' writeToParcel and CREATOR. A Parcel stores no
 * field names, so any change to the order in one method must be made in the other too.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

/**
 * Every property is nullable with a default of null, so a JSON object that lacks a key still
 * decodes, with that property left null.
 */
@JsonClass(generateAdapter = true)
data class Article(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "publish_up")
    val publishUp: LocalDateTime? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "images")
    val images: ArticleImages? = null,

    @Json(name = "htmlUrl")
    val htmlUrl: String? = null,

    @Json(name = "readmore_link")
    val readMoreUrl: String? = null,

    @Json(name = "analytics")
    val analytics: List<ArticleAnalytics>? = null,

    @Json(name = "category_title")
    val categoryTitle: String? = null,

    @Transient
    var isStickyArticle: Boolean = false,
) : Parcelable {
    /**
     * Returns 0 because the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // LocalDateTime is Serializable, so it is written as a serialized object; readSerializable
        // in createFromParcel casts it back and yields null when null was written.
        parcel.writeSerializable(publishUp)
        parcel.writeString(title)
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        if (images != null) {
            parcel.writeInt(1)
            // The images are written inline with flags 0 rather than through writeParcelable, so
            // no class name is stored, and the reader must call ArticleImages.CREATOR directly.
            images.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(htmlUrl)
        parcel.writeString(readMoreUrl)
        if (analytics != null) {
            parcel.writeInt(1)
            // The count goes ahead of the elements: a list of two writes 1, 2 and then two
            // records. An empty list writes 1, 0 and reads back as an empty list rather than null.
            parcel.writeInt(analytics.size)

            for (item in analytics) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(categoryTitle)
        // The sticky flag travels through the Parcel even though @Transient keeps it out of JSON,
        // so after JSON decoding it always starts as false.
        parcel.writeInt(if (this.isStickyArticle) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Article> = object : Parcelable.Creator<Article> {
            override fun createFromParcel(`in`: Parcel): Article {
                val id: String? = `in`.readString()
                val publishUp: LocalDateTime? = `in`.readSerializable() as LocalDateTime?
                val title: String? = `in`.readString()
                var images: ArticleImages? = null
                if (`in`.readInt() != 0) {
                    images = ArticleImages.CREATOR
                        .createFromParcel(`in`) as ArticleImages
                }

                val htmlUrl: String? = `in`.readString()
                val readMoreUrl: String? = `in`.readString()
                var analytics: ArrayList<ArticleAnalytics>? = null
                if (`in`.readInt() != 0) {
                    // The loop counts this value down to zero and reads one ArticleAnalytics
                    // record per step, so a stored 3 consumes exactly three records before
                    // categoryTitle is read.
                    var size: Int = `in`.readInt()
                    analytics = ArrayList<ArticleAnalytics>(size)

                    while (size != 0) {
                        analytics.add(ArticleAnalytics.CREATOR.createFromParcel(`in`))
                        size--
                    }
                }

                val category: String? = `in`.readString()
                val isSticky: Boolean = `in`.readInt() != 0
                // Arguments are passed by position, and category goes into categoryTitle.
                return Article(
                    id,
                    publishUp,
                    title,
                    images,
                    htmlUrl,
                    readMoreUrl,
                    analytics,
                    category,
                    isSticky
                )
            }

            override fun newArray(size: Int): Array<Article?> {
                return arrayOfNulls<Article>(size)
            }
        }
    }
}
