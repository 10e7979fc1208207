/*
 * Converts EpisodeFields.CoreBroadcaster to and from a JSON object holding a single nullable name
 * key. fromJson leaves name null when the key is absent, and a repeated key keeps its last value.
 * toJson always writes the key, as JSON null when name is null.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object CoreBroadcasterAdapter3 : Adapter<EpisodeFields.CoreBroadcaster> {
  private val RESPONSE_NAMES = listOf("name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpisodeFields.CoreBroadcaster {
    var name: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return EpisodeFields.CoreBroadcaster(
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EpisodeFields.CoreBroadcaster) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
