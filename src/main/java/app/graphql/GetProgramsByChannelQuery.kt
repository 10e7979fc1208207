/*
 * Describes a GraphQL query for the Apollo runtime that fetches radio programmes on one channel,
 * in a chosen order and with a limit. serializeVariables writes the four constructor values
 * through ChannelQueryInputAdapter, document() supplies the text, and RadioProgrammesDataAdapter
 * turns the response into Data. rootField() reuses RadioProgrammesQuery.INSTANCE.selections, so
 * the normalized cache sees the same tree that the server is asked for.
 */
package app.graphql

import app.classical.ProgramFields
import app.content.QueryRootType
import app.graphql.adapter.RadioProgrammesDataAdapter
import app.graphql.adapter.ChannelQueryInputAdapter
import app.query.RadioProgrammesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * limit is sent as $limit: Int! and is passed as the limit argument of radio_programmes. The other
 * three values are sent as required strings.
 */
data class GetProgramsByChannelQuery(
    val channel: String,
    val orderBy: String,
    val orderDirection: String,
    val limit: Int,
) : Query<GetProgramsByChannelQuery.Data> {
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        ChannelQueryInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField =
        CompiledField
            .Builder(
                name = "data",
                type = QueryRootType.type,
            ).selections(RadioProgrammesQuery.INSTANCE.selections)
            .build()

    override fun adapter(): Adapter<Data> = RadioProgrammesDataAdapter.obj()

    override fun id(): String = "97294bb3f04feaad61b2b7cf6f686766d75a176e16d4de346ff2ec2489212110"

    override fun document(): String = getQueryText()

    override fun name(): String = "GetProgramsByChannel"

    companion object {
        /**
         * Only data is requested from radio_programmes, with no total, which is why
         * RadioProgrammes2 carries just a list. The photo url is requested at a fixed 600 by 600,
         * so a different size needs a change to the text and a matching id.
         */
        fun getQueryText(): String =
            "query GetProgramsByChannel(\$channel: String!, \$order_by: String!, \$order_direction: String!, " +
                "\$limit: Int!) { radio_programmes(channel: \$channel, order_by: \$order_by, " +
                "order_direction: \$order_direction, limit: \$limit) { " +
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

    data class ProgramItem(
        val __typename: String,
        val programFields: ProgramFields,
    )
}
