/*
 * Maps the played tracks of a channel and date into PlayedTrack models, one per play and in input
 * order. Its dateConverter is public because NowPlayingMapper also uses it for track times.
 */
package app.mapper

import app.datetime.DateTimeConverter
import app.graphql.GetPlayedTracksByChannelAndDateQuery
import app.model.ClassicalData
import app.model.PlayedTrack
import app.model.RadioTrack

object ProgramListMapper {

    val dateConverter = DateTimeConverter.instance

    /**
     * No chartItem argument is passed here, unlike in NowPlayingMapper.
     */
    fun mapPrograms(tracks: List<GetPlayedTracksByChannelAndDateQuery.RadioTrackPlay>): List<PlayedTrack> {
        return tracks.map { d ->
            val radioTrack = d.radioTracks
            val classicalData = radioTrack?.classicalData
            // Artist and song prefer the linked radioTracks values and fall back to the play's own
            // artist and song. When radioTracks is null, a RadioTrack with all-null fields and an
            // all-null ClassicalData is still attached.
            PlayedTrack(
                id = d.id,
                from = dateConverter.convert(d.from),
                until = dateConverter.convert(d.until),
                artist = radioTrack?.artist ?: d.artist,
                song = radioTrack?.name ?: d.song,
                radioTrack = RadioTrack(
                    id = radioTrack?.id,
                    slug = radioTrack?.slug,
                    artist = radioTrack?.artist,
                    name = radioTrack?.name,
                    summary = radioTrack?.summary,
                    coverUrl = radioTrack?.coverUrl,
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
