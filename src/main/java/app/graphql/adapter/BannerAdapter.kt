/*
 * Converts the app-event banner data of GetAppEventQuery between JSON and
 * GetAppEventQueryAppEventData, inside an object the caller has already opened. fromJson matches
 * each incoming name by its position in RESPONSE_KEYS and hands the value to a field adapter.
 * toJson writes the same six names in the same order. Nested image objects go through
 * UrlValueAdapter and PhotoUrlAdapter, and the headline array goes through
 * HeadlineFragmentsAdapter. Any key change must therefore be made in three places: RESPONSE_KEYS,
 * the when branches and toJson.
 */
package app.graphql.adapter

import app.graphql.GetAppEventQuery.GetAppEventQueryAppEventData
import app.graphql.GetAppEventQuery.GetAppEventQueryCmsImageBackground
import app.graphql.GetAppEventQuery.GetAppEventQueryCmsImageIcon
import app.graphql.GetAppEventQuery.Headline
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BannerAdapter : Adapter<GetAppEventQueryAppEventData> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetAppEventQueryAppEventData {
        // _reader is only another name for reader, so every read below advances the same stream.
        var _reader = reader

        // Each field starts as null and stays null when its key never appears; if a key appears
        // twice, the value read last wins.
        var title: String? = null
        var bannerLocationMenu: Boolean? = null
        var bannerLocationHomepage: Boolean? = null
        var cmsImageBackground: GetAppEventQueryCmsImageBackground? = null
        var cmsImageIcon: GetAppEventQueryCmsImageIcon? = null
        var headline: List<Headline?>? = null
        loop@ while (true) {
            // selectName gives the position of the next name in RESPONSE_KEYS, so branch 3 means
            // cms_image_background; any result outside 0 to 5 ends the loop.
            when (_reader.selectName(RESPONSE_KEYS)) {
                0 -> title = NullableStringAdapter.fromJson(_reader, customScalarAdapters)
                1 -> bannerLocationMenu = NullableBooleanAdapter.fromJson(_reader, customScalarAdapters)
                2 -> bannerLocationHomepage = NullableBooleanAdapter.fromJson(_reader, customScalarAdapters)
                3 -> cmsImageBackground = UrlValueAdapter.obj().nullable().fromJson(_reader, customScalarAdapters)
                4 -> cmsImageIcon = PhotoUrlAdapter.obj().nullable().fromJson(_reader, customScalarAdapters)
                // The chain reads from the inside out: obj(true) reads each element as a buffered
                // object, nullable() lets an element be null, list() reads the JSON array, and the
                // outer nullable() lets the whole headline value be null.
                5 -> headline = HeadlineFragmentsAdapter.obj(true).nullable().list().nullable()
                    .fromJson(_reader, customScalarAdapters)
                else -> {
                    break@loop
                }
            }
        }
        return GetAppEventQueryAppEventData(
            title = title,
            bannerLocationMenu = bannerLocationMenu,
            bannerLocationHomepage = bannerLocationHomepage,
            cmsImageBackground = cmsImageBackground,
            cmsImageIcon = cmsImageIcon,
            headline = headline
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetAppEventQueryAppEventData
    ) {
        // There is no beginObject here, so names go into the object the caller opened; every field
        // is written, null values included.
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("banner_location_menu")
        NullableBooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.bannerLocationMenu
        )

        writer.name("banner_location_homepage")
        NullableBooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.bannerLocationHomepage
        )

        writer.name("cms_image_background")
        UrlValueAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.cmsImageBackground)

        writer.name("cms_image_icon")
        PhotoUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.cmsImageIcon)

        writer.name("headline")
        // This must match the headline chain in fromJson so that the array written here reads back
        // into the same list.
        HeadlineFragmentsAdapter.obj(true).nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.headline)
    }

    /**
     * The order matters, because each index is the branch number used in fromJson.
     */
    private val RESPONSE_KEYS: List<String> = listOf("title", "banner_location_menu", "banner_location_homepage", "cms_image_background", "cms_image_icon", "headline")
}
