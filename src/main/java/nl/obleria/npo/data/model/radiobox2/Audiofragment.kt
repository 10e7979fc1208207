package nl.obleria.npo.data.model.radiobox2

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize
import m.d.a.g_2

/**
 * Fields with defaults may be absent from the JSON and take their default; every other field must
 * be present and non-null, or parsing throws.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Audiofragment(
    @Json(name = "id") val id: Long,
    @Json(name = "description") val description: String,
    @Json(name = "startdatetime") val startdatetime: g_2? = null,
    @Json(name = "stopdatetime") val stopdatetime: g_2? = null,
    @Json(name = "request_count") val requestCount: Long,
    @Json(name = "available")
    val available: Int,
    @Json(name = "PRID")
    val prid: String? = null,
    @Json(name = "updated") val updated: g_2,
    @Json(name = "url") val url: String,
    @Json(name = "url_ssl") val urlSsl: String,
    @Json(name = "item") val item: Item? = null
) : Parcelable
