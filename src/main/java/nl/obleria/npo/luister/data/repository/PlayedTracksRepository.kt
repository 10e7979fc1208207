package nl.obleria.npo.luister.data.repository

import app.graphql.GetPlayedTracksByChannelAndDateQuery
import app.mapper.ProgramListMapper
import app.result.Outcome
import nl.obleria.npo.luister.data.service.ChannelService
import tk.a_2
import x2.b_2
import y2.k0_2

class PlayedTracksRepository(
    private val apolloClient: b_2,
    private val channelService: ChannelService
) {
    suspend fun getPlayedTracks(
        channelSlug: String? = null,
        date: String?,
        offset: Int,
        take: Int = 25
    ): Outcome {
        return try {
            // A null channelSlug falls back to the selected channel's slug; a null date is passed
            // on unchanged.
            val source = GetPlayedTracksByChannelAndDateQuery(
                channelSlug ?: channelService.getSelectedChannelSlug(), date, offset, take,
                k0_2.a.a(false)
            )
            val data = apolloClient.l(source).c()
            // A null at any level of the response becomes an empty list before mapping.
            val programList = data.c?.radioTrackPlays?.data ?: listOf()
            val result = ProgramListMapper.mapPrograms(programList)
            Outcome(result)
        } catch (e: Exception) {
            a_2.a.e(e)
            // On failure the caller gets an empty list together with the caught exception.
            Outcome(listOf(), e)
        }
    }
}
