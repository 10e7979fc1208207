/*
 * Decodes one polymorphic homepage section. It first reads __typename, then for each of six
 * section type names checks for a match, rewinds the reader and has that section's adapter parse
 * the same object again. Each check names a single distinct type, so at most one section field
 * ends up filled. Writing mirrors this: it emits __typename, then passes the writer to the adapter
 * of each section that is non-null. Parsing needs a reader that supports rewind.
 */
package app.graphql.adapter

import app.graphql.GetLuisterHomeContentQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader

object HomepageSectionAdapter : Adapter<GetLuisterHomeContentQuery.Body> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLuisterHomeContentQuery.Body {
        var __typename: String? = null
        var onSpotlights: GetLuisterHomeContentQuery.OnSpotlights? = null
        var onContinueListening: GetLuisterHomeContentQuery.OnContinueListening? = null
        var onNewEpisodes: GetLuisterHomeContentQuery.OnNewEpisodes? = null
        var onRecommendedFeeds: GetLuisterHomeContentQuery.OnRecommendedFeeds? = null
        var onPopularFeeds: GetLuisterHomeContentQuery.OnPopularFeeds? = null
        var onLive: GetLuisterHomeContentQuery.OnLive? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The loop reads __typename wherever it appears among the keys, and the value must
                // be a non-null string.
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A section without __typename cannot be routed to a section adapter, so parsing stops
        // here with an IllegalStateException carrying this message.
        check(__typename != null) {
            "__typename was not found".toString()
        }

        // For example, __typename "cms_app_homepage_npoluister_live" fails this check and the next
        // four, and only onLive gets filled.
        if (possibleTypes("cms_app_homepage_npoluister_spotlights").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            // The loop above has already consumed the object's fields. Rewinding returns the
            // reader to the start of the same object, so the section adapter can read its own
            // fields from the beginning.
            reader.rewind()
            onSpotlights = SpotlightSectionAdapter.fromJson(reader, customScalarAdapters)
        }

        if (possibleTypes("cms_app_homepage_npoluister_continue_listening").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onContinueListening = CaptionAdapter.fromJson(reader, customScalarAdapters)
        }

        if (possibleTypes("cms_app_homepage_npoluister_new_episodes").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onNewEpisodes = CaptionEpisodesAdapter.fromJson(reader, customScalarAdapters)
        }

        if (possibleTypes("cms_app_homepage_npoluister_recommended_feeds").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onRecommendedFeeds = CaptionAdapter3.fromJson(reader, customScalarAdapters)
        }

        if (possibleTypes("cms_app_homepage_npoluister_popular_feeds").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onPopularFeeds = CaptionFeedsAdapter.fromJson(reader, customScalarAdapters)
        }

        if (possibleTypes("cms_app_homepage_npoluister_live").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onLive = CaptionAdapter2.fromJson(reader, customScalarAdapters)
        }

        // If the typename matches none of the six names, the result still carries __typename with
        // every section null, so an unknown section type stays visible to callers.
        return GetLuisterHomeContentQuery.Body(
            __typename = __typename,
            spotlights = onSpotlights,
            continueListening = onContinueListening,
            newEpisodes = onNewEpisodes,
            recommendedFeeds = onRecommendedFeeds,
            popularFeeds = onPopularFeeds,
            live = onLive
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLuisterHomeContentQuery.Body) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.spotlights != null) {
            // The section adapter is called directly, without obj(). It therefore receives the
            // writer while it is still inside the object that holds __typename.
            SpotlightSectionAdapter.toJson(
                writer,
                customScalarAdapters,
                value.spotlights
            )
        }
        if (value.continueListening != null) {
            CaptionAdapter.toJson(writer, customScalarAdapters, value.continueListening)
        }
        if (value.newEpisodes != null) {
            CaptionEpisodesAdapter.toJson(writer, customScalarAdapters, value.newEpisodes)
        }
        if (value.recommendedFeeds != null) {
            CaptionAdapter3.toJson(
                writer,
                customScalarAdapters,
                value.recommendedFeeds
            )
        }
        if (value.popularFeeds != null) {
            CaptionFeedsAdapter.toJson(
                writer,
                customScalarAdapters,
                value.popularFeeds
            )
        }
        if (value.live != null) {
            CaptionAdapter2.toJson(
                writer,
                customScalarAdapters,
                value.live
            )
        }
    }
}
