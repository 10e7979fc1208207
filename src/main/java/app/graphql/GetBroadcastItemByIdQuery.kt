/*
 * Describes the GetBroadcastItemById GraphQL query to the Apollo runtime, fetching one radio
 * broadcast item by id. serializeVariables writes id as $id, and document(), name() and id()
 * return the companion constants. RadioBroadcastItemsAdapter parses the reply into Data, whose
 * list holds each item's __typename and its Radio_broadcast_item_fields fragment data.
 */
package app.graphql

import app.classical.Radio_broadcast_item_fields
import app.graphql.adapter.IdInputAdapter5
import app.graphql.adapter.RadioBroadcastItemsAdapter
import app.content.QueryRootType
import app.query.GetBroadcastItemByIdQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 *
 *  Fetches a broadcast item by id.
 *
 *
 */
data class GetBroadcastItemByIdQuery(val id: String) :
    Query<GetBroadcastItemByIdQuery.Data> {
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The query object itself is handed to IdInputAdapter5, so the non-null id satisfies the
        // document's $id: String!.
        IdInputAdapter5.toJson(
            writer,
            customScalarAdapters,
            this
        )
    }

    override fun document(): String = MY_QUERY_DOCUMENT

    override fun adapter(): Adapter<Data> = RadioBroadcastItemsAdapter.obj()

    override fun name(): String = MY_QUERY_NAME

    override fun id(): String =
        MY_OPERATION_ID

    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        QueryRootType.type
    ).selections(GetBroadcastItemByIdQuerySelections.INSTANCE.selections).build()

    data class Data(val radioBroadcastItems: RadioBroadcastItems?) :
        Query.Data {
        override fun toString(): String = "Data(radio_broadcast_items=$radioBroadcastItems)"
    }

    /**
     * The field takes a single id yet returns a list, so callers read the item out of data, which
     * is nullable.
     */
    data class RadioBroadcastItems(val data: List<RadioBroadcastItemData>?) {
        override fun toString(): String = "Radio_broadcast_items(data=$data)"
    }

    data class RadioBroadcastItemData(
        val typename: String,
        val radioBroadcastItemFields: Radio_broadcast_item_fields
    ) {
        override fun toString(): String =
            "Data1(__typename=$typename, radio_broadcast_item_fields=$radioBroadcastItemFields)"
    }

    companion object {
        /**
         * Includes only the radio_broadcast_item_fields fragment; body(filter: ONLY_AUDIO) and the
         * 600 by 600 photo size are fixed in the text. The same fragment text also appears inside
         * GetBroadcastByIdQuery's document, so editing the fragment means editing both strings to
         * keep them alike.
         */
        const val MY_QUERY_DOCUMENT =
            "query GetBroadcastItemById(\$id: String!) { radio_broadcast_items(id: \$id) { data { __typename ...radio_broadcast_item_fields } } }  fragment radio_broadcast_item_fields on radio_broadcast_items { id name url published_at body(filter: ONLY_AUDIO) { __typename ... on radio_broadcast_item_body_assets { assets { __typename ... on radio_broadcast_item_body_audio_asset { asset { duration url from until } } } } ... on radio_broadcast_item_body_text { body } } radio_photo_assets { url(width: 600, height: 600) } radio_programmes { name id core_broadcasters { name } } player { mid } }"
        const val MY_QUERY_NAME = "GetBroadcastItemById"
        /**
         * Returned by id(); it is kept apart from MY_QUERY_DOCUMENT, so it does not change when
         * the text does.
         */
        const val MY_OPERATION_ID =
            "50c8149109194f37b61be079eee3efed2e4af673c53c72e37acdc5e663d9c23f"
    }
}
