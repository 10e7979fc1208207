package app.classical

import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.w_2

internal object AssetsAdapter : b_2<RadioBroadcastItem.OnRadioBroadcastItemBodyAssets> {
  private val ASSETS_FIELD = listOf("assets")

  override fun a(
      reader: JsonReader,
      customScalarAdapters: w_2,
  ): RadioBroadcastItem.OnRadioBroadcastItemBodyAssets {
    var assets: List<RadioBroadcastItem.Asset?>? = null

    while (true) {
      when (reader.selectName(ASSETS_FIELD)) {
        // As List<Asset?>? shows, both the list and each entry may be null. The writer wraps
        // AssetAdapter in the same chain, so both sides must change together.
        0 -> assets = d_2.b(d_2.a(d_2.b(d_2.c(AssetAdapter, true)))).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return RadioBroadcastItem.OnRadioBroadcastItemBodyAssets(
        assets = assets
    )
  }

  override fun b(
      writer: f_2,
      customScalarAdapters: w_2,
      value: RadioBroadcastItem.OnRadioBroadcastItemBodyAssets,
  ) {
    writer.j1("assets")
    d_2.b(d_2.a(d_2.b(d_2.c(AssetAdapter, true)))).b(writer, customScalarAdapters, value.assets)

  }
}
