/*
 * Holds an article's image fields, filled from JSON by a Moshi-generated adapter and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR must read and write the
 * fields in the same order, and the nullable Int needs a presence flag ahead of it.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleImages(@Json(name = "image_intro") val imageIntro: String?,
                         @Json(name = "image_fulltext") val imageFulltext: String?,
                         @Json(name = "show_image_fulltext") val showImageFulltext: Int?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageIntro)
        dest.writeString(imageFulltext)
        // Writes 1 when showImageFulltext is non-null and 0 otherwise, so createFromParcel knows
        // whether an Int follows; for example, 3 is written as 1 then 3, and null as a lone 0.
        dest.writeInt(showImageFulltext?.run { 1 } ?: 0)
        showImageFulltext?.let { dest.writeInt(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleImages> = object : Parcelable.Creator<ArticleImages> {
            override fun createFromParcel(source: Parcel): ArticleImages {
                return ArticleImages(
                        imageIntro = source.readString(),
                        imageFulltext = source.readString(),
                        showImageFulltext = if (source.readInt() != 0) source.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<ArticleImages?> {
                return arrayOfNulls(size)
            }
        }
    }
}
