/*
 * Maps RadioBroadcastFields.RadioAudioAsset to and from JSON with optional id, name, url and
 * integer duration. RadioProgrammeAdapter2 uses it for each entry of radio_audio_assets.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MediaAssetAdapter : Adapter<RadioBroadcastFields.RadioAudioAsset> {
  /**
   * Order matters: index 3, duration, is the only entry read as an Int, so a reordered list would
   * parse a string field with the integer adapter.
   */
  private val RESPONSE_NAMES = listOf("id", "name", "url", "duration")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RadioBroadcastFields.RadioAudioAsset {
    var id: String? = null
    var name: String? = null
    var url: String? = null
    var duration: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Unlike the string fields, duration goes through NullableIntAdapter; e.g. "duration": 180
        // gives 180, and "duration": null gives null.
        3 -> duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RadioBroadcastFields.RadioAudioAsset(
        id = id,
        name = name,
        url = url,
        duration = duration
    )
  }

  /**
   * Writes the four keys in a fixed order, whatever order they were read in, and writes null for
   * absent values.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RadioBroadcastFields.RadioAudioAsset) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("duration")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)
  }
}
