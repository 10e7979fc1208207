/*
 * Reads and writes a body asset whose concrete GraphQL type is named by __typename, and attaches
 * the audio-asset fragment only when that type matches. fromJson first scans for __typename, then
 * rewinds the reader so AssetAdapter2 can read the same object again. toJson writes __typename and
 * lets AssetAdapter2 add its fields to the same JSON object.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import app.classical.Radio_broadcast_item_fields.Asset
import app.classical.Radio_broadcast_item_fields.OnRadio_broadcast_item_body_audio_asset
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

internal object AssetAdapter : Adapter<Asset> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Asset {
    var __typename: String? = null
    var onRadioBroadcastItemBodyAudioAsset: OnRadio_broadcast_item_body_audio_asset? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment choice needs __typename, so an object without it fails here rather than
    // yielding an Asset with no type.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // The audio-asset fragment is read only when the typename matches it
    if(possibleTypes("radio_broadcast_item_body_audio_asset").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onRadioBroadcastItemBodyAudioAsset = AssetAdapter2.fromJson(reader, customScalarAdapters)
    }

    return Asset(
      __typename = __typename,
      audioAsset = onRadioBroadcastItemBodyAudioAsset
  )
}

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Asset,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // When audioAsset is null, as after reading a type that did not match, only __typename is
    // written.
    if (value.audioAsset != null) {
      AssetAdapter2.toJson(writer, customScalarAdapters, value.audioAsset)
    }
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
