/*
 * Converts one played-track record made of five nullable strings and a nested "radio_tracks"
 * object handled by ClassicalAlbumAdapter. fromJson collects the keys into locals in whatever
 * order they arrive, then passes them positionally to RadioTrackPlay. toJson writes all six keys
 * back in list order.
 */
package app.graphql.adapter

import app.graphql.GetPlayedTracksByChannelAndDateQuery.RadioTrack
import app.graphql.GetPlayedTracksByChannelAndDateQuery.RadioTrackPlay
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RadioStationAdapter : com.apollographql.apollo3.api.Adapter<RadioTrackPlay> {
  /**
   * Each name's position is its branch number in fromJson, from 0 for "id" through 5 for
   * "radio_tracks", so the list and the when must change together.
   */
  private val RESPONSE_NAMES = listOf("id",
    "from",
    "until",
    "artist",
    "song",
    "radio_tracks") 

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      RadioTrackPlay {
    var id: kotlin.String? = null
    var from: kotlin.String? = null
    var until: kotlin.String? = null
    var artist: kotlin.String? = null
    var song: kotlin.String? = null
    var radioTracks: RadioTrack? = null

    // The reader is already inside the object, so the loop ends when selectName finds no more
    // listed keys. Unlisted keys are skipped and absent ones stay null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> from = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> until = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> artist = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> song = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> radioTracks = ClassicalAlbumAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Arguments go by position, so their order must follow RadioTrackPlay's constructor.
    return RadioTrackPlay(id, from, until, artist, song, radioTracks)
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: RadioTrackPlay) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("from")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.from)

    writer.name("until")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.until)

    writer.name("artist")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.artist)

    writer.name("song")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.song)

    writer.name("radio_tracks")
    ClassicalAlbumAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioTracks)
  }
}
