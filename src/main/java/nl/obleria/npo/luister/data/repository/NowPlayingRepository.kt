/*
 * Fetches what is on air now for a channel through a GraphQL query and maps the response into a
 * program and a played track. Without a slug, the selected channel is used; any exception is
 * logged and yields a pair of nulls.
 */
package nl.obleria.npo.luister.data.repository

import app.graphql.NowPlayingQuery
import app.mapper.NowPlayingMapper
import app.model.PlayedTrack
import nl.obleria.npo.luister.data.model.Program
import nl.obleria.npo.luister.data.service.ChannelService
import timber.log.Timber
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

class NowPlayingRepository(
    private val apolloClient: ApolloClient,
    private val channelService: ChannelService
) {
    suspend fun getNowPlayingData(slug: String?): Pair<Program?, PlayedTrack?> {
        return try {
            // The second query variable is sent as an explicit false instead of being left out.
            val audioApolloResult = NowPlayingMapper.mapNowPlaying(
                apolloClient.query(
                    NowPlayingQuery(
                        slug
                            ?: channelService.getSelectedChannelSlug(),
                        Optional.present(false)
                    )
                )
                    .execute()
            )
            audioApolloResult
        } catch (e: Exception) {
            Timber.e(e)
            Pair(null, null)
        }
    }
}
