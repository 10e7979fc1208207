/*
 * Describes one GraphQL query for a channel's app events to the Apollo runtime. serializeVariables
 * writes the channel argument, and document() and id() supply the query text and operation id from
 * the companion constants. adapter() turns the response into the nested Data classes, whose shape
 * follows the query text: Data holds cms_app_events, whose data list holds each event's title, two
 * banner flags, two image URLs and its headlines. Every field of the nested classes is nullable
 * except Headline.typename, so callers must handle missing values at each level.
 */
package app.graphql

import app.graphql.adapter.AppEventsAdapter
import app.graphql.adapter.ChannelInputAdapter4
import app.content.QueryRootType
import app.query.GetAppEventQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Fetches the app events of a channel, each headline being either a CMS chart or a CMS landing page
 */
data class GetAppEventQuery(val channel: String) : Query<GetAppEventQuery.Data> {
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Passes the query object itself; the document declares $channel as String!, which the
        // non-null channel property always satisfies.
        ChannelInputAdapter4.toJson(
            writer,
            customScalarAdapters,
            this
        )
    }

    override fun document(): String = MY_QUERY_DOCUMENT

    override fun adapter(): Adapter<Data> = AppEventsAdapter.obj()

    override fun name(): String = MY_QUERY_NAME

    override fun id(): String =
        MY_OPERATION_ID

    /**
     * The selection tree comes from GetAppEventQuerySelections, not from parsing
     * MY_QUERY_DOCUMENT, so editing the query text alone does not change it.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        QueryRootType.type
    ).selections(GetAppEventQuerySelections.INSTANCE.selections).build()

    data class Data(val cmsAppEvents: GetAppEventQueryCmsAppEvents?) : Query.Data {
        override fun toString(): String = "Data(cms_app_events=$cmsAppEvents)"
    }

    data class GetAppEventQueryCmsAppEvents(val data: List<GetAppEventQueryAppEventData>?) {
        override fun toString(): String = "Cms_app_events(data=$data)"
    }

    data class GetAppEventQueryAppEventData(
        val title: String?,
        val bannerLocationMenu: Boolean?,
        val bannerLocationHomepage: Boolean?,
        val cmsImageBackground: GetAppEventQueryCmsImageBackground?,
        val cmsImageIcon: GetAppEventQueryCmsImageIcon?,
        val headline: List<Headline?>?
    ) {
        override fun toString(): String =
            "Data1(title=$title, banner_location_menu=$bannerLocationMenu, banner_location_homepage=$bannerLocationHomepage" +
                ", cms_image_background=$cmsImageBackground, cms_image_icon=$cmsImageIcon, headline=$headline)"
    }

    data class GetAppEventQueryCmsImageBackground(val url: String?) {
        override fun toString(): String = "Cms_image_background(url=$url)"
    }

    data class GetAppEventQueryCmsImageIcon(val url: String?) {
        override fun toString(): String = "Cms_image_icon(url=$url)"
    }

    /**
     * typename carries __typename. Following the document's inline fragments, a
     * cms_app_headline_chart headline can fill only onCmsAppHeadlineChart, and a
     * cms_app_headline_landing_page headline only onCmsAppHeadlineLandingPage; any other type
     * leaves both null.
     */
    data class Headline(
        val typename: String,
        val onCmsAppHeadlineChart: GetAppEventQueryOnCmsAppHeadlineChart?,
        val onCmsAppHeadlineLandingPage: GetAppEventQueryOnCmsAppHeadlineLandingPage?
    ) {
        override fun toString(): String =
            "Headline(__typename=$typename, onCms_app_headline_chart=$onCmsAppHeadlineChart" +
                ", onCms_app_headline_landing_page=$onCmsAppHeadlineLandingPage)"
    }

    data class GetAppEventQueryOnCmsAppHeadlineChart(val cmsChart: GetAppEventQueryCmsChart?) {
        override fun toString(): String = "OnCms_app_headline_chart(cms_chart=$cmsChart)"
    }

    data class GetAppEventQueryCmsChart(val id: String?, val title: String?) {
        override fun toString(): String = "Cms_chart(id=$id, title=$title)"
    }

    data class GetAppEventQueryOnCmsAppHeadlineLandingPage(val cmsLandingPage: GetAppEventQueryCmsLandingPage?) {
        override fun toString(): String = "OnCms_app_headline_landing_page(cms_landing_page=$cmsLandingPage)"
    }

    data class GetAppEventQueryCmsLandingPage(val slug: String?, val appUrl: String?) {
        override fun toString(): String = "Cms_landing_page(slug=$slug, app_url=$appUrl)"
    }

    companion object {
        /**
         * Query text sent as the operation document; $channel is its only variable, and every
         * headline selection sits under an inline fragment keyed on __typename.
         */
        const val MY_QUERY_DOCUMENT =
            "query GetAppEvent(\$channel: String!) { cms_app_events(channel: \$channel) { data { title banner_location_menu banner_location_homepage cms_image_background { url } cms_image_icon { url } headline { __typename ... on cms_app_headline_chart { cms_chart { id title } } ... on cms_app_headline_landing_page { cms_landing_page { slug app_url } } } } } }"
        const val MY_QUERY_NAME = "GetAppEvent"
        /**
         * Returned by id() as the operation id; it is a separate constant, so changing
         * MY_QUERY_DOCUMENT does not update it.
         */
        const val MY_OPERATION_ID =
            "43886dc1939050c1d7231f1fe5b96039f04f8bb70dee8c0cb193c922fa4c7a83"
    }
}
