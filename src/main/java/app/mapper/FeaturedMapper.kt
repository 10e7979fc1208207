/*
 * Builds the featured app event from the first CMS app event in a GraphQL response, setting
 * missing banner flags to false and mapping only the first headline through HeadlineMapper.
 */
package app.mapper

import app.graphql.GetAppEventQuery
import app.model.AppEvent
import com.apollographql.apollo3.api.ApolloResponse

object FeaturedMapper {
    fun toFeatured(e: ApolloResponse<GetAppEventQuery.Data>): List<AppEvent?> {
        val apiAppEvent = e.data
            ?.cmsAppEvents
            ?.data
            ?.firstOrNull()

        val appEvent = apiAppEvent?.let {
            AppEvent(
                title = it.title,
                bannerLocationMenu = it.bannerLocationMenu ?: false,
                bannerLocationHomepage = it.bannerLocationHomepage ?: false,
                cmsImageBackground = it.cmsImageBackground?.url,
                cmsImageIcon = it.cmsImageIcon?.url,
                headline = it.headline?.firstOrNull()?.let { headline ->
                    HeadlineMapper.toHeadline(headline)
                }
            )
        }

        // The list always holds exactly one element, which is null when the response has no data
        // or no events, so callers get a null entry rather than an empty list.
        return listOf(appEvent)
    }
}
