package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * One episode of a programme (the items of GET /{radio_id}/shows/{show_id}): a whole broadcast or
 * a fragment of one. duration is in seconds.
 */
@JsonClass(generateAdapter = true)
data class ShowEpisode(
    val broadcastId: String?,
    val from: ZonedDateTime?,
    val until: ZonedDateTime?,
    val name: String?,
    val description: String?,
    val type: EpisodeType,
    val duration: Int?,
    val audioFileUrl: String?,
    val coverScreenText: String?
) {
    enum class EpisodeType {
        BROADCAST,
        FRAGMENT
    }
}
