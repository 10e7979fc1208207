package nl.obleria.npo.player.model.entity

import com.dratarel.esap.player.metadata.TrackMetadata
import com.squareup.moshi.JsonClass
import h.Pair
import m.d.a.t
import nl.obleria.npo.data.model.Broadcaster
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.data.model.TextInfoScreen

@JsonClass(generateAdapter = true)
data class NpoPlayerMetaData(
    override val title: String,
    val nowPlaying: String? = null,
    val startDateTime: t? = null,
    val endDateTime: t? = null,
    val currentDateTime: t? = null,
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
    val dateOnline: t? = null,
    @Transient val analyticsMetadata: AnalyticsMetadata? = null
) : TrackMetadata(
    title,
    showName,
    showPresenter,
    songTitle,
    songArtist,
    startDateTime?.D(),
    endDateTime?.D(),
    currentDateTime?.D(),
    duration,
    durationAsString,
    bookmarkIdentifier,
    infoScreen?.c()?.getOrNull(0)?.url.orEmpty()
) {

    /**
     * Always 10000, whatever duration holds.
     */
    fun getFixedDuration(): Long = 10000L
}
