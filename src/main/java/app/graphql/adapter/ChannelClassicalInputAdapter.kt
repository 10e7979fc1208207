/*
 * Serializes the NowPlayingQuery variables as JSON: channel always, and withClassicalData only
 * when it is set. fromJson throws, so the adapter serves only for writing.
 */
package app.graphql.adapter

import app.graphql.NowPlayingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of NowPlayingQuery; withClassicalData is left out unless it is present.
 */
object ChannelClassicalInputAdapter : Adapter<NowPlayingQuery> {
  /**
   * Any attempt to read these variables from JSON fails with IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NowPlayingQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NowPlayingQuery) {
    writer.name("channel")
    StringAdapter.toJson(writer, customScalarAdapters, value.channel)
    // Optional.Absent is skipped entirely, so the output has no withClassicalData key at all
    // rather than a null value.
    if (value.withClassicalData is Optional.Present) {
      writer.name("withClassicalData")
      // present() unwraps the Optional.Present value before BooleanAdapter writes the boolean.
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.withClassicalData)
    }
  }
}
