package app.graphql.adapter

import app.graphql.GetPlayedTracksByChannelAndDateQuery
import c3.f_2
import com.apollographql.apollo3.api.json.JsonReader
import y2.b_2
import y2.d_2
import y2.k0_2
import y2.w_2

/**
 * Writes the variables of GetPlayedTracksByChannelAndDateQuery
 */
object ScheduleVariablesAdapter : b_2<GetPlayedTracksByChannelAndDateQuery> {
  /**
   * This query is only ever written as variables, so reading one always throws
   * IllegalStateException.
   */
  override fun a(reader: JsonReader, customScalarAdapters: w_2): GetPlayedTracksByChannelAndDateQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(writer: f_2, customScalarAdapters: w_2, value: GetPlayedTracksByChannelAndDateQuery) {
    writer.j1("channel")
    d_2.a.b(writer, customScalarAdapters, value.channel)
    writer.j1("dateRange")
    d_2.a.b(writer, customScalarAdapters, value.dateRange)
    writer.j1("page")
    d_2.b.b(writer, customScalarAdapters, value.page)
    writer.j1("limit")
    d_2.b.b(writer, customScalarAdapters, value.limit)
    // withClassicalData is left out entirely unless it is a k0_2.c_2. The other four variables are
    // always written.
    if (value.withClassicalData is k0_2.c_2) {
      writer.j1("withClassicalData")
      d_2.e(d_2.f).d(writer, customScalarAdapters, value.withClassicalData)
    }
  }
}
