package app.graphql

import app.classical.ClassicalPerformancesFields
import app.content.QueryRootType
import app.graphql.adapter.IdInputAdapter4
import app.graphql.adapter.CmsPerformancesAdapter
import app.query.PerformanceQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * One classical performance by id, with the item it was published with.
 */
data class PerformanceResponse(val id: String) : Query<PerformanceResponse.Data> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        IdInputAdapter4.toJson(writer, customScalarAdapters, this)
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> = CmsPerformancesAdapter.obj()

    override fun name(): String = "GetClassicalPerformanceById"

    override fun id(): String = "73e291c4bf16278cbe888a0bceccddaa5549939f6cdd6997bc78b7bd375364fe"

    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        QueryRootType.type
    ).selections(PerformanceQuerySelections.INSTANCE.selections).build()

    data class Data(val cmsPerformances: HomepageDataQuery?) : Query.Data

    data class HomepageDataQuery(val data: List<PerformanceItem>?)

    /**
     * The performance fields and, under source, the item it was published with.
     */
    data class PerformanceItem(val source: PerformanceSource?, val performance: ClassicalPerformancesFields)

    data class PerformanceSource(val name: String?, val id: String?, val images: List<PerformanceSourceLink?>?)

    data class PerformanceSourceLink(val url: String?)

    companion object {
        const val OPERATION_DOCUMENT =
            "query GetClassicalPerformanceById(\$id: String!) { cms_performances(id: \$id, channel: \"npo-radio-4\") { data { __typename ...classical_performances_fields source { name id images { url } } } } }  fragment classical_venues_fields on classical_venues { id name }  fragment classical_composers_fields on classical_composers { id name }  fragment classical_eras_fields on classical_eras { id name }  fragment classical_performers_fields on classical_performers { id name }  fragment classical_instruments_fields on classical_instruments { id name }  fragment classical_performance_performer_instrument_fields on classical_performance_performer_instrument { performance_id performer_id instrument_id order classical_performers { __typename ...classical_performers_fields } classical_instruments { __typename ...classical_instruments_fields } }  fragment classical_orchestras_fields on classical_orchestras { id name }  fragment classical_performances_fields on classical_performances { id name description file file_duration order images { url } classical_composers { __typename ...classical_composers_fields } classical_eras { __typename ...classical_eras_fields } classical_performance_performer_instrument(conductor: false) { __typename ...classical_performance_performer_instrument_fields } classical_conductors: classical_performance_performer_instrument(conductor: true) { __typename ...classical_performance_performer_instrument_fields } classical_orchestras { __typename ...classical_orchestras_fields } player { mid } }"
    }
}
