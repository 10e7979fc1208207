/*
 * Describes the Apollo "Search" query and the typed shape of its result. The constructor's five
 * properties are the operation variables; serializeVariables hands them to SearchInputAdapter,
 * which writes them into the request. The response is read through CoreSearchAdapter into Data.
 * rootField gives the selection tree under the query root type. equals and hashCode compare all
 * five variables, so two instances with the same arguments count as the same query.
 */
package app.graphql

import app.content.QueryRootType
import app.graphql.adapter.CoreSearchAdapter
import app.graphql.adapter.SearchInputAdapter
import app.graphql.selections.SearchQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class SearchQuery(
  val query: String,
  val channel: Optional<String?>,
  val types: List<String?>,
  val limit: Int,
  val page: Int,
) : Query<SearchQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "Search"

  override fun id(): String = OPERATION_ID

  /**
   * The adapter reads the variables from this instance, so the JSON it writes follows the
   * constructor properties.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchInputAdapter.toJson(writer, customScalarAdapters, this)
  }


  /**
   * obj() wraps CoreSearchAdapter as an adapter for the response's JSON object.
   */
  override fun adapter(): Adapter<Data> = CoreSearchAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRootType.type
  )
    .selections(selections = SearchQuerySelections.INSTANCE.selections)
    .build()

  /**
   * channel is compared as an Optional, so an absent channel and a present null channel are not
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchQuery) return false

    if (query != other.query) return false
    if (channel != other.channel) return false
    if (types != other.types) return false
    if (limit != other.limit) return false
    if (page != other.page) return false

    return true
  }

  /**
   * Combines the same five fields as equals, each step multiplying by 31, so equal queries get
   * equal hashes.
   */
  override fun hashCode(): Int {
    var result = query.hashCode()
    result = 31 * result + channel.hashCode()
    result = 31 * result + types.hashCode()
    result = 31 * result + limit.hashCode()
    result = 31 * result + page.hashCode()
    return result
  }

  override fun toString(): String =
      "SearchQuery(query=$query, channel=$channel, types=$types, limit=$limit, page=$page)"

  data class Data(
    val coreSearch: CoreSearch?,
  ) : Query.Data

  /**
   * Mirrors the core_search selection, with current_page and last_page in camel case; both lists
   * may be null.
   */
  data class CoreSearch(
    val total: Int,
    val currentPage: Int,
    val lastPage: Int,
    val totals: List<Total>?,
    val `data`: List<Item>?,
  )

  data class Total(
    val name: String?,
    val value: String?,
  )

  data class Item(
    val id: String?,
    val type: String?,
    val category: String?,
    val category_id: String?,
    val category_slug: String?,
    val slug: String?,
    val title: String?,
    val url: String?,
    val image_url: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "7d373c5ffe0c000e70d913138a1e4042bbf50e2c51fb72f6ba1809b7fa81118f"

    /**
     * The $types list is required but its items may be null, matching List<String?>; $channel is
     * nullable, matching Optional<String?>.
     */
    val OPERATION_DOCUMENT: String
      get() = "query Search(\$query: String!, \$channel: String, \$types: [String]!, \$limit: Int!, \$page: Int!) { core_search(query: \$query, channel: \$channel, types: \$types, limit: \$limit, page: \$page) { total current_page last_page totals { name value } data { id type category category_id category_slug slug title url image_url } } }"

  }
}
