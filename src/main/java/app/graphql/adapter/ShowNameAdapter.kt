/*
 * Maps an object with an optional name to PodcastsByThemeQuery.CoreChannel and back; it has the
 * same shape as NameFragmentAdapter but a different target type. A missing or JSON null name gives
 * a null field. toJson always writes the name key, null included, and both methods expect the
 * caller to open and close the object.
 */
package app.graphql.adapter

import app.graphql.PodcastsByThemeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ShowNameAdapter: Adapter<PodcastsByThemeQuery.CoreChannel> {
  private val RESPONSE_NAMES = listOf(
  "name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastsByThemeQuery.CoreChannel {
    var name: String? = null

      loop@ while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
          }
      }

    return PodcastsByThemeQuery.CoreChannel(
    name = name
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastsByThemeQuery.CoreChannel) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
