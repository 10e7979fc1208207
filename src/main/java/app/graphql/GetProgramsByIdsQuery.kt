/*
 * Describes a GraphQL query for the Apollo runtime that fetches radio programmes chosen by ids, in
 * a chosen order. It mirrors GetProgramsByChannelQuery, with the same program_fields fragment and
 * the same ProgramFields payload, but it takes ids instead of a channel and has no limit.
 * serializeVariables goes through GetProgramsByIdsQueryAdapter, and RadioProgrammesAdapter builds
 * Data from the response.
 */
package app.graphql

import app.classical.ProgramFields
import app.content.QueryRootType
import app.graphql.adapter.GetProgramsByIdsQueryAdapter
import app.graphql.adapter.RadioProgrammesAdapter
import app.query.RadioProgrammesByIdsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The property names here are already in snake case, matching the variable names declared in the
 * text.
 */
data class GetProgramsByIdsQuery(
    val ids: String,
    val order_by: String,
    val order_direction: String,
) : Query<GetProgramsByIdsQuery.Data> {
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        GetProgramsByIdsQueryAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField =
        CompiledField
            .Builder(
                name = "data",
                type = QueryRootType.type,
            ).selections(RadioProgrammesByIdsQuery.INSTANCE.selections)
            .build()

    override fun adapter(): Adapter<Data> = RadioProgrammesAdapter.obj()

    override fun id(): String = "017d586d2cc1d2a745b6d262ffe58b6578f773985eaeef29dd71f54cdf5bb3f6"

    override fun document(): String = getQueryText()

    override fun name(): String = "GetProgramsByIds"

    companion object {
        /**
         * The program_fields fragment must stay identical to the one in GetProgramsByChannelQuery
         * if both are to fill the same ProgramFields type. A change to either fragment also calls
         * for that query's id to be replaced.
         */
        fun getQueryText(): String =
            "query GetProgramsByIds(\$ids: String!, \$order_by: String!, \$order_direction: String!) { " +
                "radio_programmes(ids: \$ids, order_by: \$order_by, order_direction: \$order_direction) { " +
                "data { __typename ...program_fields } } }  fragment program_fields on radio_programmes { " +
                "id " +
                "mid " +
                "slug " +
                "name " +
                "description " +
                "url " +
                "radio_photo_assets { url(width: 600, height: 600) } " +
                "core_broadcasters { name } " +
                "radio_presenters { name } " +
                "}"
    }

    data class Data(
        val radioProgrammes: RadioProgrammes2?,
    ) : Query.Data

    data class RadioProgrammes2(
        val data: List<ProgramItem>?,
    )

    /**
     * typename takes the __typename that the text requests next to the fragment.
     */
    data class ProgramItem(
        val typename: String,
        val programFields: ProgramFields,
    )
}
