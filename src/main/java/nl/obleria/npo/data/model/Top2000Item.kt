/*
 * Holds one chart entry read from JSON with snake_case keys. Only startTime and position are
 * non-null, and the adapter fails when either of them is missing or null.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Top2000Item(
        @Json(name = "starttime") val startTime: ZonedDateTime,
        @Json(name = "duration") val duration: String?,
        @Json(name = "position") val position: Int,
        @Json(name = "prev_position") val prevPosition: Int?,
        @Json(name = "artist") val artist: String?,
        @Json(name = "title") val title: String?,
        @Json(name = "cover_url") val coverUrl: String?
)
