/*
 * Describes a paged GraphQL query for concerts on a fixed channel, driven by six constructor
 * values. orderBy, orderDirection and program are Optional, so they can be left out, while limit,
 * page and featured map to the required Int! variables. serializeVariables passes the whole object
 * to ProgrammeFilterInputAdapter to write those variables. The response is parsed by
 * CmsConcertsAdapter into Data, then CmsConcerts, then ConcertItem, then ConcertBody, then
 * OnClassicalConcertBody, then ConcertFragment. Because the query is a data class, two queries are
 * equal when all six values match.
 */
package app.graphql

import app.classical.ClassicalConcertsOverviewFields
import app.content.QueryRootType
import app.graphql.adapter.CmsConcertsAdapter
import app.graphql.adapter.ProgrammeFilterInputAdapter
import app.query.ConcertsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

data class GetClassicalConcertsQuery(
    val orderBy: Optional<String?>,

    val orderDirection: Optional<String?>,

    val program: Optional<String?>,

    val limit: Int,

    val page: Int,

    val featured: Int
) : Query<GetClassicalConcertsQuery.Data> {
    companion object {
        /**
         * The backslash before each dollar sign keeps Kotlin from treating it as a string
         * template, so the text holds GraphQL variables. Both image sizes are requested at 600 by
         * 600. The named fragment classical_concerts_overview_fields is appended after the
         * operation, because the concert selection spreads it.
         */
        fun query(): String =
            "query GetClassicalConcerts(\$order_by: String, \$order_direction: String, \$program: String, \$limit: Int!, \$page: Int!, \$featured: Int!) { cms_concerts(channel: \"npo-radio-4\", order_by: \$order_by, order_direction: \$order_direction, programme: \$program, limit: \$limit, page: \$page, featured: \$featured) { data { id title subtitle introduction cms_image_portrait { url(width: 600, height: 600) } cms_image_landscape { url(width: 600, height: 600) } body { __typename ... on cms_article_body_classical_concert { concert { __typename ...classical_concerts_overview_fields } } } } } }  fragment classical_concerts_overview_fields on classical_concerts { id description }"
    }

    data class CmsConcerts(
        val data: List<ConcertItem>?
    ) {
        override fun toString(): String = "Cms_concerts(data=$data)"
    }

    /**
     * body is a nullable list whose elements may also be null, so callers must check both levels.
     */
    data class ConcertItem(
        val id: String?,
        val title: String?,
        val subtitle: String?,
        val introduction: String?,
        val cmsImagePortrait: CmsImagePortrait?,
        val cmsImageLandscape: CmsImageLandscape?,
        val body: List<ConcertBody?>?
    ) {
        override fun toString(): String =
            "Data1(id=$id, title=$title, subtitle=$subtitle, introduction=$introduction" +
                ", cms_image_portrait=$cmsImagePortrait, cms_image_landscape=$cmsImageLandscape, body=$body)"
    }

    data class CmsImagePortrait(
        val url: String?
    ) {
        override fun toString(): String = "Cms_image_portrait(url=$url)"
    }

    data class CmsImageLandscape(
        val url: String?
    ) {
        override fun toString(): String = "Cms_image_landscape(url=$url)"
    }

    /**
     * typename is always read; classicalConcert carries the inline-fragment fields, which the
     * query selects only for the cms_article_body_classical_concert type.
     */
    data class ConcertBody(
        val typename: String,
        val classicalConcert: OnClassicalConcertBody?
    ) {
        override fun toString(): String =
            "Body(__typename=$typename, onCms_article_body_classical_concert=$classicalConcert)"
    }

    data class OnClassicalConcertBody(
        val concert: ConcertFragment?
    ) {
        override fun toString(): String = "OnCms_article_body_classical_concert(concert=$concert)"
    }

    /**
     * Unlike most fields here, classicalConcertsOverviewFields is non-null, because the fragment
     * is spread on the concert selection itself.
     */
    data class ConcertFragment(
        val typename: String,
        val classicalConcertsOverviewFields: ClassicalConcertsOverviewFields
    ) {
        override fun toString(): String =
            "Concert(__typename=$typename, classical_concerts_overview_fields=$classicalConcertsOverviewFields)"
    }

    data class Data(
        val cmsConcerts: CmsConcerts?
    ) : Query.Data {
        override fun toString(): String = "Data(cms_concerts=$cmsConcerts)"
    }

    /**
     * Writes the query variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The JSON written here must use the names the query declares, order_by, order_direction,
        // program, limit, page and featured, or the server will not bind them.
        ProgrammeFilterInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun name(): String = "GetClassicalConcerts"

    // Operation id
    override fun id(): String = "3ca5843f9bbbefb0265feef316bb697080326bbda83f198054f4c6c528fed1c1"

    // Query document
    override fun document(): String = query()

    // Root "data" field with its selections
    override fun rootField(): CompiledField {
        // ConcertsQuery's selections must mirror the query string's fields so the response can be
        // matched to them.
        return CompiledField.Builder("data", QueryRootType.type)
            .selections(ConcertsQuery.INSTANCE.selections)
            .build()
    }

    // Response adapter
    override fun adapter(): Adapter<Data> = CmsConcertsAdapter.obj()

    /**
     * Prints the variables under their GraphQL names rather than the Kotlin property names.
     */
    override fun toString(): String =
        "GetClassicalConcertsQuery(order_by=$orderBy, order_direction=$orderDirection, program=$program" +
            ", limit=$limit, page=$page, featured=$featured)"
}
