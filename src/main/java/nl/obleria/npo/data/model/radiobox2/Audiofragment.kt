/*
 * Holds one audio fragment parsed from JSON, with each property bound to the key in its @Json
 * name. It can be passed between Android components as a Parcelable. The four properties that have
 * defaults (startdatetime, stopdatetime, prid, item) may be absent from the input.
 */
package nl.obleria.npo.data.model.radiobox2

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize
import org.threeten.bp.LocalDateTime

@Parcelize
@JsonClass(generateAdapter = true)
data class Audiofragment(
    @Json(name = "id") val id: Long,
    @Json(name = "description") val description: String,
    @Json(name = "startdatetime") val startdatetime: LocalDateTime? = null,
    @Json(name = "stopdatetime") val stopdatetime: LocalDateTime? = null,
    @Json(name = "request_count") val requestCount: Long,
    @Json(name = "available")
    val available: Int,
    @Json(name = "PRID")
    val prid: String? = null,
    @Json(name = "updated") val updated: LocalDateTime,
    @Json(name = "url") val url: String,
    @Json(name = "url_ssl") val urlSsl: String,
    @Json(name = "item") val item: Item? = null
) : Parcelable
