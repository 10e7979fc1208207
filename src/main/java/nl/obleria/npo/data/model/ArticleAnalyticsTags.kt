/*
 * Holds eleven nullable analytics tag strings, read from JSON under the keys named in the
 * annotations and written to a Parcel as a flat run of strings. writeToParcel writes them in
 * declaration order, and createFromParcel reads them in that order and passes them by position to
 * the constructor. The parameters, the writes and the reads must therefore stay aligned. Swapping
 * two writes would swap two values silently, with no error.
 */
package nl.obleria.npo.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The properties have no defaults, so Kotlin callers must pass all eleven values; the JSON adapter
 * passes null for any key that is absent.
 */
@JsonClass(generateAdapter = true)
data class ArticleAnalyticsTags(
    @Json(name = "pagina")
    val pagina: String?,

    @Json(name = "niveau1")
    val niveau1: String?,

    @Json(name = "omgeving")
    val omgeving: String?,

    @Json(name = "merkId")
    val merkId: String?,

    @Json(name = "merk")
    val merk: String?,

    @Json(name = "platform")
    val platform: String?,

    @Json(name = "merkType")
    val merkType: String?,

    @Json(name = "omroeplabel1")
    val omroeplabel1: String?,

    @Json(name = "omroeplabel2")
    val omroeplabel2: String?,

    @Json(name = "programma")
    val programma: String?,

    @Json(name = "obleria")
    val obleria: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString records null itself and readString gives it back, so these fields need no
        // presence flag, unlike the tags inside ArticleAnalytics.
        parcel.writeString(pagina)
        parcel.writeString(niveau1)
        parcel.writeString(omgeving)
        parcel.writeString(merkId)
        parcel.writeString(merk)
        parcel.writeString(platform)
        parcel.writeString(merkType)
        parcel.writeString(omroeplabel1)
        parcel.writeString(omroeplabel2)
        parcel.writeString(programma)
        parcel.writeString(obleria)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleAnalyticsTags> = object : Parcelable.Creator<ArticleAnalyticsTags> {
            override fun createFromParcel(`in`: Parcel): ArticleAnalyticsTags {
                // Kotlin evaluates arguments left to right, so the first readString fills pagina
                // and the eleventh fills obleria, matching the write order.
                return ArticleAnalyticsTags(
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<ArticleAnalyticsTags?> {
                return arrayOfNulls<ArticleAnalyticsTags>(size)
            }
        }
    }
}
