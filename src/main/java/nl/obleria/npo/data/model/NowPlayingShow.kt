/*
 * Describes a show with its time range and text fields; when a list key is absent from JSON, the
 * generated adapter falls back to these empty-list defaults.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class NowPlayingShow(
    val from: ZonedDateTime?,
    val until: ZonedDateTime?,
    val id: String?,
    val name: String?,
    val description: String?,
    @Json(name = "presentedBy") val presenters: List<String>? = emptyList(),
    val infoScreen: List<ParcelableModel> = emptyList(),
    val broadcasters: List<Broadcaster> = emptyList()
)
