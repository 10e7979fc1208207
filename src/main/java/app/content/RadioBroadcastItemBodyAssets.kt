package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioBroadcastItemBodyAssets {
  companion object {
    val tag: ObjectType = ObjectType.Builder("radio_broadcast_item_body_assets").build()
  }
}
