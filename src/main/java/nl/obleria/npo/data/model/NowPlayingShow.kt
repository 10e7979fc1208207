package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import m.d.a.t

/**
 * presenters is read from the JSON key "presentedBy". infoScreen and broadcasters fall back to
 * empty lists when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class NowPlayingShow(
    val from: t?,
    val until: t?,
    val id: String?,
    val name: String?,
    val description: String?,
    @Json(name = "presentedBy") val presenters: List<String>? = emptyList(),
    val infoScreen: List<InfoScreen> = emptyList(),
    val broadcasters: List<Broadcaster> = emptyList()
)
