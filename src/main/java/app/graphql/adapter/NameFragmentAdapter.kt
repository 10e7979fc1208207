/*
 * Maps an object holding an optional name to PodcastsByThemeQuery.EpisodeCoreChannel and back.
 * fromJson loops until selectName reports that no listed key remains; a missing or null name gives
 * a null field. toJson always writes the name key, even when it is null. Both methods leave the
 * surrounding braces to the caller.
 */
package app.graphql.adapter

import app.graphql.PodcastsByThemeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameFragmentAdapter: Adapter<PodcastsByThemeQuery.EpisodeCoreChannel> {
  private val RESPONSE_NAMES = listOf(
  "name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastsByThemeQuery.EpisodeCoreChannel {
    var name: String? = null

      loop@ while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
              0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
          }
      }

    return PodcastsByThemeQuery.EpisodeCoreChannel(
    name = name
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastsByThemeQuery.EpisodeCoreChannel) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
