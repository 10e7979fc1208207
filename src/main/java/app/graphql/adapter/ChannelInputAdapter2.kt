/*
 * Serializes the channel variable of LiveAudioTokenUrlQuery as a non-null string under the name
 * channel; reading it back is not supported.
 */
package app.graphql.adapter

import app.graphql.LiveAudioTokenUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChannelInputAdapter2 : Adapter<LiveAudioTokenUrlQuery> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveAudioTokenUrlQuery {
    // Any attempt to parse this type from JSON fails with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveAudioTokenUrlQuery) {
    writer.name("channel")
    StringAdapter.toJson(writer, customScalarAdapters, value.channel)
  }
}
