/*
 * Maps a CMS headline to a Headline typed by its GraphQL typename, filling either the chart id and
 * title or the landing page URL depending on that type.
 */
package app.mapper

import app.graphql.GetAppEventQuery
import app.model.Headline

object HeadlineMapper {
    fun toHeadline(headline: GetAppEventQuery.Headline): Headline {
        val h = Headline(headline.typename)

        // Any other typename falls through, leaving only the type set.
        when (h.type) {
            "cms_app_headline_chart" -> headline.onCmsAppHeadlineChart?.let {
                h.chartId = it.cmsChart?.id
                h.chartTitle = it.cmsChart?.title
            }
            "cms_app_headline_landing_page" -> headline.onCmsAppHeadlineLandingPage?.let {
                h.landingPageUrl = it.cmsLandingPage?.appUrl
            }
        }
        return h
    }
}
