/*
 * Decodes and encodes a RadioBroadcastFields object: eight nullable strings plus photo,
 * broadcaster, programme, audio, item, presenter and player sub-objects, each delegated to its own
 * adapter wrapped in obj, nullable and list. fromJson collects values into locals during the name
 * loop and builds the object afterwards; toJson writes all fifteen keys in RESPONSE_NAMES order.
 */
package app.classical

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RadioProgrammeAdapter2 : Adapter<RadioBroadcastFields> {
  /**
   * Each index here must match its case in fromJson; reordering entries without renumbering the
   * cases would route values into the wrong property.
   */
  private val RESPONSE_NAMES = listOf("id", "slug", "name", "from", "until", "url", "description", "published_at", "radio_photo_assets", "core_broadcasters", "radio_programmes", "radio_audio_assets", "radio_broadcast_items", "radio_presenters", "player")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RadioBroadcastFields {
    var id: String? = null
    var slug: String? = null
    var name: String? = null
    // from and until are kept as raw strings; no date parsing happens here.
    var from: String? = null
    var until: String? = null
    var url: String? = null
    var description: String? = null
    var publishedAt: String? = null
    var photoAssets: RadioBroadcastFields.RadioPhotoAssets2? = null
    var coreBroadcasters: List<RadioBroadcastFields.CoreBroadcaster?>? = null
    // station receives the radio_programmes key and is passed on as radioProgrammes.
    var station: RadioBroadcastFields.RadioProgrammes2? = null
    var audioAssets: List<RadioBroadcastFields.RadioAudioAsset?>? = null
    var broadcastItems: List<RadioBroadcastFields.RadioBroadcastItem?>? = null
    var presenters: List<RadioBroadcastFields.RadioPresenter2?>? = null
    var player: RadioBroadcastFields.Player2? = null
    // The labelled break leaves the loop once selectName returns a value with no case; properties
    // for keys that never appeared stay null.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> from = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> until = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> publishedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // A single nullable object, not a list: a JSON null gives null photoAssets.
        8 -> photoAssets = UrlAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        // The outer nullable allows a null list and the inner one null entries, e.g. [null, {...}]
        // keeps a null first element.
        9 -> coreBroadcasters = CoreBroadcasterAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        10 -> station = ClassicalStationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        11 -> audioAssets = MediaAssetAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // Only this field uses obj(true): RadioTypeAdapter rewinds each item to parse it a second
        // time through RadioProgrammeAdapter, which needs the element buffered.
        12 -> broadcastItems = RadioTypeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        13 -> presenters = NameAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        14 -> player = PlayerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // No field is required; an empty object {} yields a RadioBroadcastFields with every property
    // null.
    return RadioBroadcastFields(
        id = id,
        slug = slug,
        name = name,
        from = from,
        until = until,
        url = url,
        description = description,
        publishedAt = publishedAt,
        radioPhotoAssets = photoAssets,
        coreBroadcasters = coreBroadcasters,
        radioProgrammes = station,
        radioAudioAssets = audioAssets,
        radioBroadcastItems = broadcastItems,
        radioPresenters = presenters,
        player = player
    )
  }

  /**
   * Every key is written even when its value is null, so output always has all fifteen keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RadioBroadcastFields) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("from")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.from)
    writer.name("until")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.until)
    writer.name("url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("published_at")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.publishedAt)
    writer.name("radio_photo_assets")
    UrlAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.radioPhotoAssets)
    writer.name("core_broadcasters")
    CoreBroadcasterAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.coreBroadcasters)
    writer.name("radio_programmes")
    ClassicalStationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.radioProgrammes)
    writer.name("radio_audio_assets")
    MediaAssetAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.radioAudioAssets)
    writer.name("radio_broadcast_items")
    // Uses obj(true) as in fromJson, since RadioTypeAdapter writes __typename and then the item
    // fields into one object.
    RadioTypeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.radioBroadcastItems)
    writer.name("radio_presenters")
    NameAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.radioPresenters)
    writer.name("player")
    PlayerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.player)
  }
}
