/*
 * Loads the home page content with an argument-free query and passes the full response to
 * HomepageMapper, which builds the HomePageItem list.
 */
package nl.obleria.npo.luister.data.repository

import com.apollographql.apollo3.ApolloClient
import app.graphql.GetLuisterHomeContentQuery
import app.mapper.HomepageMapper
import home.items.HomePageItem
import nl.obleria.npo.luister.data.service.ChannelService
import app.result.Outcome
import timber.log.Timber

class HomeRepository(private val apolloClient: ApolloClient, private val channelService: ChannelService) {
    suspend fun getLuisterHomeContent(): Outcome<List<HomePageItem>> {
        return try {
            val response = apolloClient.query(
                GetLuisterHomeContentQuery()
            ).execute()

            // The mapper gets the whole response, not just data, so it decides how missing fields
            // are treated. Anything it throws is caught below and reported as an empty list with
            // the error.
            val homepage = HomepageMapper.mapHomepage(response)

            Outcome(value = homepage)
        } catch (e: Exception) {
            Timber.e(e)
            Outcome(
                value = emptyList(),
                error = e
            )
        }
    }
}
