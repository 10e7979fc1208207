package app.mapper

import app.datetime.DateTimeConverter
import app.extensions.toSlug
import app.graphql.GetRadioProgrammesQuery
import app.model.ClassicalData
import app.model.PlayedTrack
import app.model.RadioTrack
import app.network.ApiResponse
import nl.obleria.npo.luister.data.model.Broadcaster
import nl.obleria.npo.luister.data.model.ChartItem
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.data.model.RadioPhotoAssets
import nl.obleria.npo.luister.data.model.RadioPresenter
import nl.obleria.npo.luister.data.model.RadioProgrammes

object NowPlayingMapper {

    /**
     * Shared singleton converter, not created per call.
     */
    private val dateConverter = DateTimeConverter.instance

    /**
     * The first programme and the first played track are each mapped on their own, so either half
     * of the Pair can be null while the other is set. Each is null when its list is missing or
     * empty.
     */
    fun mapNowPlaying(e: ApiResponse): Pair<Program?, PlayedTrack?> {
        // A null data object makes both halves of the Pair null.
        val data = e.data as GetRadioProgrammesQuery.Data?

        val broadcast = data?.radioProgrammes?.items?.firstOrNull()
        val track = data?.dataList?.items?.firstOrNull()
        val trackDetails = track?.details
        val classicalData = trackDetails?.classical

        // The programme photo uses photoAssets first and falls back to radioPhotoAssets. The
        // nested RadioProgrammes below gets only the radioPhotoAssets URL, with no fallback.
        return broadcast?.let {
            Program(
                id = it.id,
                url = it.mid?.url,
                slug = it.slug,
                name = it.name,
                startTime = dateConverter.convert(it.startTime),
                endTime = dateConverter.convert(it.endTime),
                description = it.description,
                radioPhotoAssets = RadioPhotoAssets(
                    it.photoAssets?.url ?: it.radioPhotoAssets?.item?.url
                ),
                coreBroadcasters = it.coreBroadcasters?.map { b ->
                    Broadcaster(
                        name = b?.name
                    )
                },
                radioPresenters = it.presenters?.map { p ->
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
                        url = it.radioPhotoAssets?.item?.url
                    )
                )
            )
        } to track?.let {
            // The track times go through ProgramListMapper's converter. It is the same
            // DateTimeConverter.instance used for the programme times.
            PlayedTrack(
                id = it.id,
                from = ProgramListMapper.dateConverter.convert(it.from),
                until = ProgramListMapper.dateConverter.convert(it.until),
                artist = trackDetails?.artist ?: it.artist,
                song = trackDetails?.name ?: it.song,
                chartItem = ChartItem(
                    position = it.chartTrack?.position?.toIntOrNull(),
                    // Without a chart title, a slug of track id, position and broadcast time is used
                    name = it.chartTrack?.title
                        ?: (it.chartTrack?.trackId?.id + "-" + it.chartTrack?.position + "-" + it.chartTrack?.broadcastTime).toSlug(),
                ),
                radioTrack = RadioTrack(
                    id = trackDetails?.id,
                    slug = trackDetails?.slug,
                    artist = trackDetails?.artist,
                    name = trackDetails?.name,
                    summary = trackDetails?.summary,
                    coverUrl = trackDetails?.coverUrl,
                    classicalData = ClassicalData(
                        composer = classicalData?.composers,
                        ensemble = classicalData?.orchestras,
                        conductor = classicalData?.conductors,
                        soloistEnsemble = classicalData?.performers,
                        completeWork = classicalData?.performance,
                        labelNumber = classicalData?.labelNumber,
                        label = classicalData?.label
                    )
                )
            )
        }


    }
}
