/*
 * Pairs an analytics type string with optional tags, decoded from JSON and carried through a
 * Parcel. writeToParcel writes the type string, then a presence int, then the tags' own fields,
 * and CREATOR reads them back in the same sequence. Article writes these records back to back, so
 * a mismatch here shifts every later field of the enclosing article.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleAnalytics(
    @Json(name = "type")
    val type: String?,

    @Json(name = "tags")
    val tags: ArticleAnalyticsTags?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // Presence flag (1 = present, 0 = null) before the tags
        if (tags != null) {
            parcel.writeInt(1)
            tags.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleAnalytics> = object : Parcelable.Creator<ArticleAnalytics> {
            override fun createFromParcel(`in`: Parcel): ArticleAnalytics {
                val type: String? = `in`.readString()
                // Any nonzero flag means a tags record follows; 0 leaves tags null and reads
                // nothing more.
                val tags: ArticleAnalyticsTags? = if (`in`.readInt() != 0)
                    ArticleAnalyticsTags.CREATOR.createFromParcel(`in`)
                else
                    null
                return ArticleAnalytics(type, tags)
            }

            override fun newArray(size: Int): Array<ArticleAnalytics?> {
                return arrayOfNulls<ArticleAnalytics>(size)
            }
        }
    }
}
