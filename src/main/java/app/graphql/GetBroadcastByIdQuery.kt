/*
 * Describes the GetBroadcastById GraphQL query for one radio broadcast to the Apollo runtime,
 * wired the same way as the other query classes. The id property feeds the $id variable, the
 * companion constants supply the text, name and operation id, and RadioBroadcastsAdapter builds
 * Data. Each returned broadcast keeps its __typename next to the RadioBroadcastFields fragment
 * data rather than copying the fragment's fields into this class.
 */
package app.graphql

import app.classical.RadioBroadcastFields
import app.graphql.adapter.IdInputAdapter3
import app.graphql.adapter.RadioBroadcastsAdapter
import app.content.QueryRootType
import app.query.GetBroadcastByIdQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 *
 *  Fetches a broadcast by id.
 *
 *
 */
data class GetBroadcastByIdQuery(val id: String) : Query<GetBroadcastByIdQuery.Data> {
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The query object itself goes to IdInputAdapter3; id is non-null, which matches the
        // document's $id: String! declaration.
        IdInputAdapter3.toJson(
            writer,
            customScalarAdapters,
            this
        )
    }

    override fun document(): String = MY_QUERY_DOCUMENT

    override fun adapter(): Adapter<Data> = RadioBroadcastsAdapter.obj()

    override fun name(): String = MY_QUERY_NAME

    override fun id(): String =
        MY_OPERATION_ID

    /**
     * Selections come from GetBroadcastByIdQuerySelections rather than from the document text, so
     * both must be changed together.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        QueryRootType.type
    ).selections(GetBroadcastByIdQuerySelections.INSTANCE.selections).build()

    data class Data(val radioBroadcasts: GetBroadcastByIdQueryRadioBroadcasts?) : Query.Data {
        override fun toString(): String = "Data(radio_broadcasts=$radioBroadcasts)"
    }

    /**
     * Filtering by a single id still yields a list here, so callers pick the broadcast out of
     * data, which is itself nullable.
     */
    data class GetBroadcastByIdQueryRadioBroadcasts(val data: List<GetBroadcastByIdQueryBroadcastData>?) {
        override fun toString(): String = "Radio_broadcasts(data=$data)"
    }

    data class GetBroadcastByIdQueryBroadcastData(
        val typename: String,
        val radioBroadcastFields: RadioBroadcastFields
    ) {
        override fun toString(): String =
            "Data1(__typename=$typename, radio_broadcast_fields=$radioBroadcastFields)"
    }

    companion object {
        /**
         * Holds the operation plus both fragments, because radio_broadcast_fields spreads
         * radio_broadcast_item_fields. The values with_audio_assets: true, the "show" audio type
         * and the 600 by 600 photo size are fixed in the text, not passed as variables.
         */
        const val MY_QUERY_DOCUMENT =
            "query GetBroadcastById(\$id: String!) { radio_broadcasts(id: \$id, with_audio_assets: true) { data { __typename ...radio_broadcast_fields } } }  fragment radio_broadcast_item_fields on radio_broadcast_items { id name url published_at body(filter: ONLY_AUDIO) { __typename ... on radio_broadcast_item_body_assets { assets { __typename ... on radio_broadcast_item_body_audio_asset { asset { duration url from until } } } } ... on radio_broadcast_item_body_text { body } } radio_photo_assets { url(width: 600, height: 600) } radio_programmes { name id core_broadcasters { name } } player { mid } }  fragment radio_broadcast_fields on radio_broadcasts { id slug name from until url description published_at radio_photo_assets { url(width: 600, height: 600) } core_broadcasters { name } radio_programmes { id name slug radio_photo_assets { url(width: 600, height: 600) } } radio_audio_assets(type: \"show\") { id name url duration } radio_broadcast_items { __typename ...radio_broadcast_item_fields } radio_presenters { name } player { mid } }"
        const val MY_QUERY_NAME = "GetBroadcastById"
        /**
         * Separate constant returned by id(); it does not follow edits to MY_QUERY_DOCUMENT.
         */
        const val MY_OPERATION_ID =
            "62633cb9cd1ce3c1b8ba518872289ee584d593b1ca13c00629168fab118efd8f"
    }
}
