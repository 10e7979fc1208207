/*
 * Fetches a theme's channels over GraphQL and maps them through LinkMapper; missing response data
 * gives an empty list, and any exception is logged and returned as an empty list carrying that
 * exception.
 */
package nl.obleria.npo.luister.data.repository

import app.graphql.GetThemeChannelsQuery
import app.mapper.LinkMapper
import app.model.Channel
import app.result.Outcome
import timber.log.Timber
import com.apollographql.apollo3.ApolloClient

class ChannelRepository(private val apolloClient: ApolloClient) {

    suspend fun getThemeChannels(theme: String): Outcome<List<Channel>> = try {
        val response = apolloClient.query(GetThemeChannelsQuery(theme)).execute()
        Outcome(LinkMapper.toLinks(response.data?.coreChannels?.data ?: listOf()))
    } catch (e: Exception) {
        Timber.e(e)
        Outcome(listOf(), e)
    }
}
