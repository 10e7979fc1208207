/*
 * Turns an Apollo now-playing response into a pair of domain objects: the current programme and
 * the current track play. Only the first broadcast and the first track play in the response are
 * read. Either side of the pair is null when its list is missing or empty, or when the response
 * has no data. Programme times go through this object's converter and track times through
 * ProgramListMapper's public converter. The track fields match ProgramListMapper.mapPrograms, with
 * a chart item added.
 */
package app.mapper

import app.datetime.DateTimeConverter
import app.graphql.NowPlayingQuery
import com.apollographql.apollo3.api.ApolloResponse
import extensions.toSlug
import app.model.ClassicalData
import app.model.PlayedTrack
import app.model.RadioTrack
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.ChartItem
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.data.model.RadioPhotoAssets
import nl.obleria.npo.luister.data.model.RadioPresenter
import nl.obleria.npo.luister.data.model.RadioProgrammes

object NowPlayingMapper {

    /**
     * Converter for the programme's from and until values only; the track side does not use it.
     */
    private val dateConverter = DateTimeConverter.instance

    /**
     * The two halves of the returned pair are built independently, so a track can come back
     * without a programme and the reverse.
     */
    fun mapNowPlaying(e: ApolloResponse<NowPlayingQuery.Data>): Pair<Program?, PlayedTrack?> {
        val data = e.data

        val broadcast = data?.radioBroadcasts?.data?.firstOrNull()
        val track = data?.radioTrackPlays?.data?.firstOrNull()
        val trackDetails = track?.radioTracks
        // classicalData is read once and reused for every ClassicalData field; when it is absent,
        // a ClassicalData with all fields null is still created.
        val classicalData = trackDetails?.classicalData

        // The programme photo uses the broadcast photo first and falls back to the programme photo.
        // The nested RadioProgrammes below gets only the programme photo URL, with no fallback.
        return broadcast?.let {
            // coreBroadcasters and radioPresenters stay null when the source lists are null, and
            // null entries become objects with a null name rather than being dropped.
            Program(
                id = it.id,
                mid = it.player?.mid,
                slug = it.slug,
                name = it.name,
                from = dateConverter.convert(it.from),
                until = dateConverter.convert(it.until),
                description = it.description,
                radioPhotoAssets = RadioPhotoAssets(
                    it.radioPhotoAssets?.url ?: it.radioProgrammes?.radioPhotoAssets?.url
                ),
                coreBroadcasters = it.coreBroadcasters?.map { b ->
                    Broadcaster(
                        name = b?.name
                    )
                },
                radioPresenters = it.radioPresenters?.map { p ->
                    RadioPresenter(
                        name = p?.name
                    )
                },
                radioProgrammes = RadioProgrammes(
                    null,
                    null,
                    null,
                    null,
                    radioPhotoAssets = RadioPhotoAssets(
                        url = it.radioProgrammes?.radioPhotoAssets?.url
                    )
                )
            )
        } to track?.let {
            // Artist and song prefer the linked track details and fall back to the play's own
            // fields, so details artist null with play artist set gives the play's artist. A chart
            // position that is not an integer, such as an empty string, becomes a null position
            // through toIntOrNull.
            PlayedTrack(
                id = it.id,
                from = ProgramListMapper.dateConverter.convert(it.from),
                until = ProgramListMapper.dateConverter.convert(it.until),
                artist = trackDetails?.artist ?: it.artist,
                song = trackDetails?.name ?: it.song,
                chartItem = ChartItem(
                    position = it.cmsChartEditionPositions?.position?.toIntOrNull(),
                    // Without a chart title, a slug of track id, position and play start is used
                    title = it.cmsChartEditionPositions?.title
                        ?: (it.cmsChartEditionPositions?.trackId + "-" + it.cmsChartEditionPositions?.position + "-" + it.from).toSlug(),
                ),
                radioTrack = RadioTrack(
                    id = trackDetails?.id,
                    slug = trackDetails?.slug,
                    artist = trackDetails?.artist,
                    name = trackDetails?.name,
                    summary = trackDetails?.summary,
                    coverUrl = trackDetails?.coverUrl,
                    classicalData = ClassicalData(
                        composer = classicalData?.composer,
                        ensemble = classicalData?.ensemble,
                        conductor = classicalData?.conductor,
                        soloistEnsemble = classicalData?.soloistEnsemble,
                        completeWork = classicalData?.completeWork,
                        labelNumber = classicalData?.labelNumber,
                        label = classicalData?.label
                    )
                )
            )
        }


    }
}
