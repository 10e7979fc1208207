package app.classical

import c3.f_2
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.json.JsonReader
import app.classical.Radio_broadcast_item_fields.Asset
import app.classical.Radio_broadcast_item_fields.OnRadio_broadcast_item_body_audio_asset
import y2.b_2
import y2.d_2
import y2.w_2

internal object AssetAdapter : b_2<Asset> {
  override fun a(reader: JsonReader, customScalarAdapters: w_2): Asset {
    // Only __typename is read from the keys here; the fragment is read afterwards from the same
    // reader.
    var __typename: String? = null
    var onRadioBroadcastItemBodyAudioAsset: OnRadio_broadcast_item_body_audio_asset? = null
    while (true) {
      when (reader.W0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment check needs the typename, so a missing one fails the whole read.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // The audio-asset fragment is read only when the typename matches it
    if(BooleanExpressions.a(BooleanExpressions.c("radio_broadcast_item_body_audio_asset"), customScalarAdapters.c().b(),
       __typename, customScalarAdapters.c(), null)) {
      reader.F()
      onRadioBroadcastItemBodyAudioAsset = AssetAdapter2.a(reader, customScalarAdapters)
    }

    // The fragment stays null for any typename that did not match.
    return Asset(
      __typename = __typename,
      onRadio_broadcast_item_body_audio_asset = onRadioBroadcastItemBodyAudioAsset
  )
}

  override fun b(
    writer: f_2,
    customScalarAdapters: w_2,
    `value`: Asset,
  ) {
    writer.j1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    // A null fragment writes only __typename, mirroring a read where the typename did not match.
    if (value.onRadio_broadcast_item_body_audio_asset != null) {
      AssetAdapter2.b(writer, customScalarAdapters, value.onRadio_broadcast_item_body_audio_asset)
    }
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
