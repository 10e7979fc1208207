/*
 * Fetches the active app event for the default channel. The channel slug is read from
 * ChannelService on every call and passed to the event query. The whole response is then handed to
 * FeaturedMapper.
 */
package nl.obleria.npo.luister.data.repository

import com.apollographql.apollo3.ApolloClient
import app.graphql.GetAppEventQuery
import app.mapper.FeaturedMapper
import app.model.AppEvent
import nl.obleria.npo.luister.data.service.ChannelService
import app.result.Outcome
import timber.log.Timber

class EventRepository(
    private val apolloClient: ApolloClient,
    private val channelService: ChannelService
) {
    /**
     * Entries in the value list may be null; on failure the list is empty and error holds the
     * exception.
     */
    suspend fun getActiveEvent(): Outcome<List<AppEvent?>> {
        return try {
            val response = apolloClient.query(
                GetAppEventQuery(channelService.getDefaultChannelSlug())
            ).execute()

            val featured = FeaturedMapper.toFeatured(response)

            Outcome(value = featured)
        } catch (e: Exception) {
            Timber.e(e)
            Outcome(
                value = emptyList(),
                error = e
            )
        }
    }
}
