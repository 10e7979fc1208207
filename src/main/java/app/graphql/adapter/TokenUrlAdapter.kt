/*
 * Reads and writes LiveAudioTokenUrlQuery.LiveAudio, whose single field token_url is a nullable
 * string mapped to tokenUrl.
 */
package app.graphql.adapter

import app.graphql.LiveAudioTokenUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TokenUrlAdapter : Adapter<LiveAudioTokenUrlQuery.LiveAudio> {
  private val RESPONSE_NAMES = listOf("token_url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveAudioTokenUrlQuery.LiveAudio {
    var _tokenUrl: String? = null
    // Loops until selectName stops returning 0, so token_url is taken whenever it appears. If it
    // never appears, tokenUrl is null rather than an error, because both NullableStringAdapter and
    // the null start value allow it.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _tokenUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return LiveAudioTokenUrlQuery.LiveAudio(
      tokenUrl = _tokenUrl
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveAudioTokenUrlQuery.LiveAudio) {
    writer.name("token_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.tokenUrl)
  }
}
