/*
 * Parcelable RSS entry mapped by Moshi, whose title, link and description implement RssItemBase.
 */
package nl.obleria.npo.data.util.rss

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

@Parcelize
@JsonClass(generateAdapter = true)
data class RssItem(
    override val title: String?,
    override val link: String?,
    override val description: String?,
    val date: ZonedDateTime?,
    val duration: Duration?,
    val episodeNumber: Int?,
    val cleanTitle: String?,
    val mid: String?,
    @Json(name = "at_theme1") val atTheme1: String? = "",
    @Json(name = "at_theme2") val atTheme2: String? = "",
    @Json(name = "at_content") val atContent: String? = ""
) : RssItemBase(), Parcelable {

    /**
     * Joins title and description, treating null as empty, then turns spaces into underscores:
     * title "A B" with a null description gives "A_B". It is left out of the parcel and recomputed
     * by the constructor after unparcelling.
     */
    @IgnoredOnParcel
    val slug: String = ((title ?: "") + (description ?: "")).replace(" ", "_")
}
