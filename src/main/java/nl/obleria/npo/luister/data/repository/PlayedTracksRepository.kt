/*
 * Loads a page of tracks played on a channel on a given date through a GraphQL query and maps them
 * into PlayedTrack items wrapped in an Outcome. Errors are logged instead of thrown.
 */
package nl.obleria.npo.luister.data.repository

import app.graphql.GetPlayedTracksByChannelAndDateQuery
import app.mapper.ProgramListMapper
import app.model.PlayedTrack
import app.result.Outcome
import nl.obleria.npo.luister.data.service.ChannelService
import timber.log.Timber
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

class PlayedTracksRepository(
    private val apolloClient: ApolloClient,
    private val channelService: ChannelService
) {
    /**
     * Paging is by offset and take: offset 25 with the default take of 25 asks for the second
     * page.
     */
    suspend fun getPlayedTracks(
        channelSlug: String? = null,
        date: String?,
        offset: Int,
        take: Int = 25
    ): Outcome<List<PlayedTrack>> {
        return try {
            // A null channelSlug falls back to the selected channel's slug; a null date is sent as
            // an empty date range.
            val source = GetPlayedTracksByChannelAndDateQuery(
                channelSlug ?: channelService.getSelectedChannelSlug(), date.orEmpty(), offset, take,
                Optional.present(false)
            )
            val data = apolloClient.query(source).execute()
            // A missing response body or track list becomes an empty list, so the mapper always
            // gets a list.
            val programList = data.data?.radioTrackPlays?.data ?: listOf()
            val result = ProgramListMapper.mapPrograms(programList)
            Outcome(result)
        } catch (e: Exception) {
            Timber.e(e)
            // The failure result pairs an empty list with the caught exception.
            Outcome(listOf(), e)
        }
    }
}
