package app.graphql

import app.content.QueryRootType
import app.graphql.adapter.ChannelClassicalInputAdapter
import app.graphql.adapter.RadioPlaysAdapter
import app.query.RadioBroadcastsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The latest track play and the current broadcast of one channel. withClassicalData defaults to
 * false in the document, like in GetPlayedTracksByChannelAndDateQuery.
 */
data class NowPlayingQuery(
  public val channel: String,
  public val withClassicalData: Optional<Boolean>,
) : Query<NowPlayingQuery.Data> {
  override fun name(): String = "NowPlaying"

  override fun id(): String = "a16adc4e2c78f669b3b6da6fa11b9d9b90c8a1092868237b02759da25deabc76"

  override fun document(): String = document

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ChannelClassicalInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RadioPlaysAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type).selections(RadioBroadcastsQuery.INSTANCE.selections).build()

  public data class Data(
    public val radioTrackPlays: DataListQueryData?,
    public val radioBroadcasts: ListData?,
  ) : Query.Data

  public data class DataListQueryData(
    public val `data`: List<ChartEntry?>?,
  )

  public data class ChartEntry(
    public val id: String?,
    public val from: String?,
    public val until: String?,
    public val artist: String?,
    public val song: String?,
    public val cmsChartEditionPositions: CmsChartEditionPositions?,
    public val radioTracks: GetPlayedTracksByChannelAndDateQuery.RadioTrack?,
  )

  public data class CmsChartEditionPositions(
    public val trackId: String?,
    public val title: String?,
    public val position: String?,
    public val cmsChartEditions: CmsChartEditions?,
  )

  public data class CmsChartEditions(
    public val id: String?,
  )

  public data class ListData(
    public val `data`: List<RadioProgramme?>?,
  )

  public data class RadioProgramme(
    public val id: String?,
    public val from: String?,
    public val until: String?,
    public val name: String?,
    public val slug: String?,
    public val description: String?,
    public val radioProgrammes: RadioPhotoAssetsQueryData?,
    public val radioPhotoAssets: RadioPhotoAssetsItem?,
    public val coreBroadcasters: List<Name?>?,
    public val radioPresenters: List<NameValue?>?,
    public val player: Player?,
  )

  public data class RadioPhotoAssetsQueryData(
    public val radioPhotoAssets: RadioPhotoAssetsItem?,
  )

  public data class RadioPhotoAssetsItem(
    public val url: String?,
  )

  public data class Name(
    public val name: String?,
  )

  public data class NameValue(
    public val name: String?,
  )

  public data class Player(
    public val mid: String?,
  )

  public companion object {
    public val document: String
      get() = "query NowPlaying(\$channel: String!, \$withClassicalData: Boolean! = false) { radio_track_plays(channel: \$channel, limit: 1, order_by: \"from\", order_direction: \"desc\") { data { id from until artist song cms_chart_edition_positions { track_id title position cms_chart_editions { id } } radio_tracks { id slug artist name summary cover_url classical_data @include(if: \$withClassicalData) { composer ensemble conductor soloist_ensemble complete_work label_number label } } } } radio_broadcasts(channel: \$channel, date_range: \"current\") { data { id from until name slug description radio_programmes { radio_photo_assets { url(width: 600, height: 600) } } radio_photo_assets { url(width: 600, height: 600) } core_broadcasters { name } radio_presenters { name } player { mid } } } }"
  }
}
