/*
 * Serializes the variables of GetPlayedTracksByChannelAndDateQuery as one flat set of names:
 * channel, dateRange, page, limit and, when it is set, withClassicalData. It works only in the
 * writing direction, and reading throws IllegalStateException. The writer must already be inside
 * an object, because this adapter never begins or ends one.
 */
package app.graphql.adapter

import app.graphql.GetPlayedTracksByChannelAndDateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Writes the variables of GetPlayedTracksByChannelAndDateQuery
 */
object ScheduleVariablesAdapter : Adapter<GetPlayedTracksByChannelAndDateQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlayedTracksByChannelAndDateQuery {
    // Fails before consuming anything from the reader.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPlayedTracksByChannelAndDateQuery) {
    writer.name("channel")
    StringAdapter.toJson(writer, customScalarAdapters, value.channel)
    writer.name("dateRange")
    StringAdapter.toJson(writer, customScalarAdapters, value.dateRange)
    writer.name("page")
    // page and limit are written through IntAdapter as JSON numbers, while dateRange is passed
    // through as a plain string without being parsed.
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    // withClassicalData is left out entirely unless it is a Optional.Present. The other four variables are
    // always written.
    if (value.withClassicalData is Optional.Present) {
      writer.name("withClassicalData")
      // present() unwraps the Optional.Present and writes its Boolean. For example,
      // Optional.Present(true) adds withClassicalData: true after limit, while Optional.Absent
      // adds nothing.
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.withClassicalData)
    }
  }
}
