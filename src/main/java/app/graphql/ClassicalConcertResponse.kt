package app.graphql

import app.classical.ClassicalConcert2
import app.content.QueryRootType
import app.graphql.adapter.IdAdapter
import app.graphql.adapter.ConcertsAdapter
import app.query.ConcertQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * One classical concert by id, with its programme and the full classical_concert_fields.
 */
data class ClassicalConcertResponse(val id: String) : Query<ClassicalConcertResponse.Data> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        IdAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> = ConcertsAdapter.obj()

    override fun name(): String = "GetClassicalConcertById"

    override fun id(): String = "b8acddddc1f803c792211a99143a7128014d008d553ce46ead00534049bb12e0"

    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        QueryRootType.type
    ).selections(ConcertQuerySelections.INSTANCE.selections).build()

    data class Data(val cmsConcerts: CmsConcerts?) : Query.Data

    data class CmsConcerts(val data: List<ConcertItem>?)

    data class ConcertItem(
        val id: String?,
        val title: String?,
        val subtitle: String?,
        val introduction: String?,
        val url: String?,
        val cmsImagePortrait: ProgrammeUrl?,
        val cmsImageLandscape: PodcastLink?,
        val body: List<ArticleBody?>?,
        val radioProgrammes: IdNameSlugData?
    )

    data class ProgrammeUrl(val url: String?)

    data class PodcastLink(val url: String?)

    /**
     * block is set only for a cms_article_body_classical_concert body.
     */
    data class ArticleBody(val typename: String, val block: ConcertData?)

    data class ConcertData(val concert: Concert?)

    data class Concert(val typename: String, val concert: ClassicalConcert2)

    data class IdNameSlugData(val id: String?, val name: String?, val slug: String?)

    companion object {
        const val OPERATION_DOCUMENT =
            "query GetClassicalConcertById(\$id: String!) { cms_concerts(id: \$id, channel: \"npo-radio-4\") { data { id title subtitle introduction url cms_image_portrait { url(width: 600, height: 600) } cms_image_landscape { url(width: 600, height: 600) } body { __typename ... on cms_article_body_classical_concert { concert { __typename ...classical_concert_fields } } } radio_programmes { id name slug } } } }  fragment classical_venues_fields on classical_venues { id name }  fragment classical_composers_fields on classical_composers { id name }  fragment classical_eras_fields on classical_eras { id name }  fragment classical_performers_fields on classical_performers { id name }  fragment classical_instruments_fields on classical_instruments { id name }  fragment classical_performance_performer_instrument_fields on classical_performance_performer_instrument { performance_id performer_id instrument_id order classical_performers { __typename ...classical_performers_fields } classical_instruments { __typename ...classical_instruments_fields } }  fragment classical_orchestras_fields on classical_orchestras { id name }  fragment classical_performances_fields on classical_performances { id name description file file_duration order images { url } classical_composers { __typename ...classical_composers_fields } classical_eras { __typename ...classical_eras_fields } classical_performance_performer_instrument(conductor: false) { __typename ...classical_performance_performer_instrument_fields } classical_conductors: classical_performance_performer_instrument(conductor: true) { __typename ...classical_performance_performer_instrument_fields } classical_orchestras { __typename ...classical_orchestras_fields } player { mid } }  fragment classical_occasions_fields on classical_occasions { id name }  fragment core_broadcasters_fields on core_broadcasters { id name alias }  fragment classical_concert_fields on classical_concerts { id description recorded_at classical_venues { __typename ...classical_venues_fields } classical_performances { __typename ...classical_performances_fields } classical_occasions { __typename ...classical_occasions_fields } classical_composers { __typename ...classical_composers_fields } core_broadcasters { __typename ...core_broadcasters_fields } classical_performers: classical_performance_performer_instrument { __typename ...classical_performance_performer_instrument_fields } classical_performance_performer_instrument(conductor: false) { __typename ...classical_performance_performer_instrument_fields } classical_conductors: classical_performance_performer_instrument(conductor: true) { __typename ...classical_performance_performer_instrument_fields } }"
    }
}
