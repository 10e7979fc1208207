/*
 * Describes a GraphQL query, in the form the Apollo Kotlin runtime expects, that fetches radio
 * broadcasts for one channel and one date with a caller-chosen result limit. The runtime calls
 * serializeVariables to write channel, date and limit, and sends either the document text or the
 * operation id. It then decodes the response through adapter into Data. Data holds an optional
 * broadcasts object, which holds an optional list of items, each carrying the fragment fields.
 */
package app.graphql

import app.classical.RadioBroadcastFields
import app.content.QueryRootType
import app.graphql.adapter.ChannelDateQueryInputAdapter
import app.graphql.adapter.RadioBroadcastsFieldAdapter
import app.query.GetBroadcastsByChannelAndDateSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

data class GetBroadcastsByChannelAndDateQuery(
  val channel: String,
  val date: String,
  val limit: Int,
) : Query<GetBroadcastsByChannelAndDateQuery.Data> {
  /**
   * Hands the whole query to the input adapter, so that adapter, not this class, decides the JSON
   * names and the order of the three variables.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    ChannelDateQueryInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field adapter so Data is read and written as a JSON object rather than as a
   * bare value.
   */
  override fun adapter(): Adapter<Data> = RadioBroadcastsFieldAdapter.obj()

  /**
   * The result root is a field named "data" on the query root type; its selections must stay in
   * step with QUERY_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type)
      .selections(GetBroadcastsByChannelAndDateSelections.INSTANCE.selections)
      .build()

  // Operation id
  override fun id(): String = "05d3713e01fc808e1bf3ccfa1556f9498eb7eacd0276bd9ecc2eff066ac90473"

  override fun document(): String = QUERY_DOCUMENT

  override fun name(): String = "GetBroadcastsByChannelAndDate"

  /**
   * radioBroadcasts and its data list are both nullable, so callers must treat a missing object or
   * a missing list apart from an empty list.
   */
  data class Data(
    val radioBroadcasts: RadioBroadcasts?,
  ) : Query.Data

  data class RadioBroadcasts(
    val data: List<DataItem>?,
  )

  /**
   * typename holds the concrete type name requested through __typename, and broadcastFields holds
   * the values selected by the radio_broadcast_fields fragment.
   */
  data class DataItem(
    val typename: String,
    val broadcastFields: RadioBroadcastFields,
  )

  companion object {
    /**
     * ${'$'} yields a literal dollar sign because Kotlin raw strings have no backslash escapes.
     * The date variable is sent as the date_range argument, and every photo URL is requested at
     * 600 by 600.
     */
    val QUERY_DOCUMENT: String = """query GetBroadcastsByChannelAndDate(${'$'}channel: String!, ${'$'}date: String!, ${'$'}limit: Int!) { radio_broadcasts(channel: ${'$'}channel, date_range: ${'$'}date, limit: ${'$'}limit) { data { __typename ...radio_broadcast_fields } } }  fragment radio_broadcast_item_fields on radio_broadcast_items { id name url published_at body(filter: ONLY_AUDIO) { __typename ... on radio_broadcast_item_body_assets { assets { __typename ... on radio_broadcast_item_body_audio_asset { asset { duration url from until } } } } ... on radio_broadcast_item_body_text { body } } radio_photo_assets { url(width: 600, height: 600) } radio_programmes { name id core_broadcasters { name } } player { mid } }  fragment radio_broadcast_fields on radio_broadcasts { id slug name from until url description published_at radio_photo_assets { url(width: 600, height: 600) } core_broadcasters { name } radio_programmes { id name slug radio_photo_assets { url(width: 600, height: 600) } } radio_audio_assets(type: "show") { id name url duration } radio_broadcast_items { __typename ...radio_broadcast_item_fields } radio_presenters { name } player { mid } }"""
  }
}
