/*
 * Models the data a radio broadcast item fragment returns, as nested nullable data classes. Body
 * and Asset carry a required __typename and one nullable member for each possible type. Audio
 * reaches Asset1 through Body.assets, then Asset.audioAsset, then
 * OnRadio_broadcast_item_body_audio_asset.asset.
 */
package app.classical

import com.apollographql.apollo3.api.Fragment

data class Radio_broadcast_item_fields(
  val id: String?,
  val name: String?,
  val url: String?,
  val publishedAt: String?,
  val body: List<Body?>?,
  val radioPhotoAssets: Radio_photo_assets?,
  val radioProgrammes: Radio_programmes?,
  val player: Player?,
) : Fragment.Data {
  data class Body(
    val __typename: String,
    val assets: OnRadio_broadcast_item_body_assets?,
    val text: OnRadio_broadcast_item_body_text?,
  )

  data class OnRadio_broadcast_item_body_assets(
    val assets: List<Asset?>?,
  )

  data class Asset(
    val __typename: String,
    val audioAsset: OnRadio_broadcast_item_body_audio_asset?,
  )

  data class OnRadio_broadcast_item_body_audio_asset(
    val asset: Asset1?,
  )

  /**
   * Asset1 is the leaf value that Asset1Adapter reads and writes, and duration is its only Int
   * field.
   */
  data class Asset1(
    val duration: Int?,
    val url: String?,
    val from: String?,
    val until: String?,
  )

  data class OnRadio_broadcast_item_body_text(
    val body: String?,
  )

  data class Radio_photo_assets(
    val url: String?,
  )

  data class Radio_programmes(
    val name: String?,
    val id: String?,
    val coreBroadcasters: List<Core_broadcaster?>?,
  )

  data class Core_broadcaster(
    val name: String?,
  )

  data class Player(
    val mid: String?,
  )
}
