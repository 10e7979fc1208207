/*
 * Converts the landing page object of GetAppEventQuery, which has slug and app_url, to
 * GetAppEventQueryCmsLandingPage and back, inside an object the caller has opened.
 */
package app.graphql.adapter

import app.graphql.GetAppEventQuery.GetAppEventQueryCmsLandingPage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SlugAppUrlAdapter : Adapter<GetAppEventQueryCmsLandingPage> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetAppEventQueryCmsLandingPage {
        var _reader = reader

        var slug: String? = null
        var appUrl: String? = null
        loop@ while (true) {
            // Index 1 maps the snake_case app_url key to appUrl; any result other than 0 or 1 ends
            // the loop, leaving unseen fields null.
            when (_reader.selectName(RESPONSE_KEYS)) {
                0 -> slug = NullableStringAdapter.fromJson(_reader, customScalarAdapters)
                1 -> appUrl = NullableStringAdapter.fromJson(_reader, customScalarAdapters)
                else -> {
                    break@loop
                }
            }
        }
        return GetAppEventQueryCmsLandingPage(
            slug = slug,
            appUrl = appUrl
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetAppEventQueryCmsLandingPage
    ) {
        // Both names are written every time, null values included, in the same order as
        // RESPONSE_KEYS.
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

        writer.name("app_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.appUrl)
    }

    /**
     * The positions in this list are the branch numbers in fromJson: slug is 0 and app_url is 1.
     */
    private val RESPONSE_KEYS: List<String> = listOf("slug", "app_url")
}
