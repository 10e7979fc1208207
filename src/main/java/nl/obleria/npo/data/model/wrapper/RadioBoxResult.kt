/*
 * Holds one page of audio fragment results with paging counts. It is mapped from hyphenated JSON
 * keys and can be passed between Android components as a Parcelable.
 */
package nl.obleria.npo.data.model.wrapper

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize
import nl.obleria.npo.data.model.radiobox2.Audiofragment
import nl.obleria.npo.data.model.radiobox2.Order

/**
 * The four counts must be present in the JSON, while order, groupBy and results fall back to their
 * defaults.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class RadioBoxResult(
    @Json(name="page-index")
    val pageIndex: Int,

    @Json(name="max-results")
    val maxResults: Int,

    @Json(name  = "total-pages")
    val totalPages: Int,

    @Json(name="total-results")
    val totalResults: Int,

    @Json(name="order")
    val order: List<Order>? = null,

    @Json(name = "group-by")
    val groupBy: String? = null,

    @Json(name = "results")
    val results: List<Audiofragment> = emptyList()
) : Parcelable
