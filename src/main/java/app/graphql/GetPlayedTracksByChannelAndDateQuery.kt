/*
 * Describes one GraphQL query for the track plays of a radio channel over a date range, paged by
 * page and limit and sorted newest first on the server. Apollo calls serializeVariables to write
 * the constructor values as JSON variables, sends the document text, then reads the reply through
 * the adapter into the nested Data classes. rootField gives the same selections for cache
 * normalization. Classical metadata is fetched only when withClassicalData is true, because the
 * document guards that selection with an include directive.
 */
package app.graphql

import app.graphql.adapter.RadioTrackPlaysAdapter
import app.graphql.adapter.ScheduleVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.content.QueryRootType
import app.query.RadioTrackPlaysQuery

data class GetPlayedTracksByChannelAndDateQuery(
  public val channel: String,
  public val dateRange: String,
  public val page: Int,
  public val limit: Int,
  public val withClassicalData: Optional<Boolean>,
) : Query<GetPlayedTracksByChannelAndDateQuery.Data> {
  override fun name(): String = "GetPlayedTracksByChannelAndDate"

  /**
   * Fixed hash that identifies this operation; Apollo can send it in place of the full text when
   * persisted queries are in use.
   */
  override fun id(): String = "b80b7fb0141d66a8a0b9292e84055d09a6dc35b206fa8619054c4d5969037237"

  override fun document(): String = document

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writing the variables is left to a shared adapter, so any change to the constructor
    // parameters must be matched there.
    ScheduleVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the adapter so it reads the response object into Data, with snake_case names such
   * as radio_track_plays landing in these camelCase fields.
   */
  override fun adapter(): Adapter<Data> = RadioTrackPlaysAdapter.obj()

  /**
   * Built from RadioTrackPlaysQuery's selections rather than from this document, so both must list
   * the same fields for cached results to match.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type).selections(RadioTrackPlaysQuery.INSTANCE.selections).build()

  public data class Data(
    public val radioTrackPlays: RadioTrackPlays?,
  ) : Query.Data

  /**
   * total is non-null while data may be null, so callers must handle a missing list even when a
   * count is present.
   */
  public data class RadioTrackPlays(
    public val total: Int,
    public val `data`: List<RadioTrackPlay>?,
  )

  public data class RadioTrackPlay(
    public val id: String?,
    public val from: String?,
    public val until: String?,
    public val artist: String?,
    public val song: String?,
    public val radioTracks: RadioTrack?,
  )

  /**
   * classicalData stays null whenever withClassicalData is false or not sent, because the server
   * then leaves out classical_data.
   */
  public data class RadioTrack(
    public val id: String?,
    public val slug: String?,
    public val artist: String?,
    public val name: String?,
    public val summary: String?,
    public val coverUrl: String?,
    public val classicalData: ClassicalData?,
  )

  public data class ClassicalData(
    public val composer: String?,
    public val ensemble: String?,
    public val conductor: String?,
    public val soloistEnsemble: String?,
    public val completeWork: String?,
    public val labelNumber: String?,
    public val label: String?,
  )

  public companion object {
    /**
     * The sort order is fixed in the text as from, descending, and cannot be changed through
     * variables.
     */
    public val document: String
      get() = "query GetPlayedTracksByChannelAndDate(\$channel: String!, \$dateRange: String!, \$page: Int!, \$limit: Int!, \$withClassicalData: Boolean! = false ) { radio_track_plays(channel: \$channel, date_range: \$dateRange, page: \$page, limit: \$limit, order_by: \"from\", order_direction: \"desc\") { total data { id from until artist song radio_tracks { id slug artist name summary cover_url classical_data @include(if: \$withClassicalData) { composer ensemble conductor soloist_ensemble complete_work label_number label } } } } }"
  }
}
