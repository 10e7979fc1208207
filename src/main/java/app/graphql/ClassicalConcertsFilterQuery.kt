/*
 * Describes a GraphQL query, with no variables, that asks for up to 100 radio programmes on a
 * fixed channel that have concerts, sorted by name in ascending order, along with the current and
 * last page numbers. document() returns the companion's query string, and rootField() pairs the
 * root "data" field with FilterSelections. The response is parsed through
 * RadioProgrammesFieldAdapter into FilterData, then RadioProgrammes2, then a list of
 * ProgrammeItem.
 */
package app.graphql

import app.content.QueryRootType
import app.graphql.adapter.RadioProgrammesFieldAdapter
import app.query.FilterSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

class ClassicalConcertsFilterQuery : Query<ClassicalConcertsFilterQuery.FilterData> {
    companion object {
        /**
         * The channel, limit, ordering and has_concerts filter are written into the string as
         * literals, so changing them means editing the string; serializeVariables stays empty to
         * match.
         */
        fun query(): String =
            "query GetClassicalConcertsFilter { radio_programmes(channel: \"npo-radio-4\", limit: 100, order_by: \"name\", order_direction: \"asc\", has_concerts: true) { last_page current_page data { slug name } } }"
    }

    /**
     * Writes the query variables; this query has none.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun name(): String = "GetClassicalConcertsFilter"

    // Operation id
    override fun id(): String = "559fb32f563888d063cf9575213d0a9aa726ca33d097007d810de4a52f054fe1"

    // Query document
    override fun document(): String = query()

    // Root "data" field with its selections
    override fun rootField(): CompiledField {
        // The selections given here must describe the same fields the query string asks for.
        return CompiledField.Builder("data", QueryRootType.type)
            .selections(FilterSelections.INSTANCE.selections)
            .build()
    }

    // Response adapter
    override fun adapter(): Adapter<FilterData> = RadioProgrammesFieldAdapter.obj()

    data class FilterData(
        val radioProgrammes: RadioProgrammes2?
    ) : Query.Data {
        override fun toString(): String = "Data(radio_programmes=$radioProgrammes)"
    }

    /**
     * lastPage and currentPage are non-null, while the item list and each item's slug and name may
     * be null.
     */
    data class RadioProgrammes2(
        val lastPage: Int, 
        val currentPage: Int, 
        val data: List<ProgrammeItem>?
    ) {
        override fun toString(): String =
            "Radio_programmes(last_page=$lastPage, current_page=$currentPage, data=$data)"
    }

    data class ProgrammeItem(
        val slug: String?, 
        val name: String?
    ) {
        override fun toString(): String = "Data1(slug=$slug, name=$name)"
    }

    /**
     * The query holds no state, so any two instances are equal and a null argument yields false.
     */
    override fun equals(other: Any?): Boolean {
        return other?.let {
            it::class == ClassicalConcertsFilterQuery::class
        } ?: false
    }

    /**
     * Hashing the class keeps hashCode consistent with equals, because every instance returns the
     * same value.
     */
    override fun hashCode(): Int {
        return ClassicalConcertsFilterQuery::class.hashCode()
    }
}
