/*
 * Holds the metadata for one playing item, and Moshi generates its JSON adapter. The constructor
 * passes a subset of the fields up to TrackMetadata, converting the zoned times to local times and
 * picking one cover URL.
 */
package nl.obleria.npo.player.model.entity

import com.dratarel.esap.player.metadata.TrackMetadata
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime
import nl.obleria.npo.data.model.Broadcaster
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.TextInfoScreen

/**
 * The zone is dropped from each of the three ZonedDateTime values before they go to the base
 * class. The cover URL comes from the first CoverInfoScreen and is empty if any step is missing.
 */
@JsonClass(generateAdapter = true)
data class NpoPlayerMetaData(
    override val title: String,
    val nowPlaying: String? = null,
    val startDateTime: ZonedDateTime? = null,
    val endDateTime: ZonedDateTime? = null,
    val currentDateTime: ZonedDateTime? = null,
    override var duration: Long? = null,
    override val durationAsString: String? = null,
    override val bookmarkIdentifier: String? = null,
    val showPresenter: String? = null,
    val showName: String? = null,
    val songTitle: String? = null,
    val songArtist: String? = null,
    val infoScreen: Pair<Array<CoverInfoScreen>, Array<TextInfoScreen>>? = null,
    val broadcaster: List<Broadcaster>? = null,
    val description: String? = null,
    val dateOnline: ZonedDateTime? = null,
    @Transient val analyticsMetadata: AnalyticsMetadata? = null
) : TrackMetadata(
    title,
    showName,
    showPresenter,
    songTitle,
    songArtist,
    startDateTime?.toLocalDateTime(),
    endDateTime?.toLocalDateTime(),
    currentDateTime?.toLocalDateTime(),
    duration,
    durationAsString,
    bookmarkIdentifier,
    infoScreen?.first?.getOrNull(0)?.url.orEmpty()
) {

    /**
     * Returns the constant 10000 whatever duration holds.
     */
    fun getFixedDuration(): Long = 10000L
}
