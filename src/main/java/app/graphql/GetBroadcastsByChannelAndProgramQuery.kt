/*
 * Describes a GraphQL query for the Apollo Kotlin runtime that fetches one page of radio
 * broadcasts for a channel and programme, in a caller-given sort order. The runtime writes the
 * five constructor values through serializeVariables and identifies the operation by id or
 * document. It decodes the response through adapter into nested nullable Data, RadioBroadcasts and
 * DataItem objects. The broadcast fragments match those of the date query, so both queries yield
 * RadioBroadcastFields.
 */
package app.graphql

import app.classical.RadioBroadcastFields
import app.content.QueryRootType
import app.graphql.adapter.ChannelProgrammeQueryInputAdapter
import app.graphql.adapter.RadioBroadcastsProgrammeFieldAdapter
import app.query.GetBroadcastsByChannelAndProgramSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

data class GetBroadcastsByChannelAndProgramQuery(
  val channel: String,
  val programme: String,
  val order_by: String,
  val order_direction: String,
  val page: Int,
) : Query<GetBroadcastsByChannelAndProgramQuery.Data> {
  /**
   * Passes this query to the programme input adapter, which writes channel, programme, order_by,
   * order_direction and page as the variables object.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    ChannelProgrammeQueryInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the programme field adapter so the response is decoded as a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> =
      RadioBroadcastsProgrammeFieldAdapter.obj()

  /**
   * The selections must describe the same shape as QUERY_DOCUMENT, since they are built from a
   * separate object rather than parsed from the text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type)
      .selections(GetBroadcastsByChannelAndProgramSelections.INSTANCE.selections)
      .build()

  // Operation id
  override fun id(): String = "884e1489d594948ce775392ff1245d4be2ee0fb958a257fe40f06e1b7c1b8f63"

  override fun document(): String = QUERY_DOCUMENT

  override fun name(): String = "GetBroadcastsByChannelAndProgram"

  /**
   * A null radioBroadcasts and a null data list are distinct from an empty list and must each be
   * handled.
   */
  data class Data(
    val radioBroadcasts: RadioBroadcasts?,
  ) : Query.Data

  data class RadioBroadcasts(
    val data: List<DataItem>?,
  )

  /**
   * Here the type name keeps its GraphQL spelling __typename, unlike the date query's typename
   * property.
   */
  data class DataItem(
    val __typename: String,
    val broadcastFields: RadioBroadcastFields,
  )

  companion object {
    /**
     * The page size is fixed at 20 and with_audio_assets is always true, so only page moves
     * through results. For example, page = 3 sends "page": 3 while the limit stays 20. order_by
     * and order_direction are plain strings, so invalid values are rejected only by the server.
     */
    val QUERY_DOCUMENT: String = """query GetBroadcastsByChannelAndProgram(${'$'}channel: String!, ${'$'}programme: String!, ${'$'}order_by: String!, ${'$'}order_direction: String!, ${'$'}page: Int!) { radio_broadcasts(channel: ${'$'}channel, programme: ${'$'}programme, order_by: ${'$'}order_by, order_direction: ${'$'}order_direction, with_audio_assets: true, page: ${'$'}page, limit: 20) { data { __typename ...radio_broadcast_fields } } }  fragment radio_broadcast_item_fields on radio_broadcast_items { id name url published_at body(filter: ONLY_AUDIO) { __typename ... on radio_broadcast_item_body_assets { assets { __typename ... on radio_broadcast_item_body_audio_asset { asset { duration url from until } } } } ... on radio_broadcast_item_body_text { body } } radio_photo_assets { url(width: 600, height: 600) } radio_programmes { name id core_broadcasters { name } } player { mid } }  fragment radio_broadcast_fields on radio_broadcasts { id slug name from until url description published_at radio_photo_assets { url(width: 600, height: 600) } core_broadcasters { name } radio_programmes { id name slug radio_photo_assets { url(width: 600, height: 600) } } radio_audio_assets(type: "show") { id name url duration } radio_broadcast_items { __typename ...radio_broadcast_item_fields } radio_presenters { name } player { mid } }"""
  }
}
