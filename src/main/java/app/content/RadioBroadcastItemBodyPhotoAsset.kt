/*
 * Builds the ObjectType "radio_broadcast_item_body_photo_asset" once in the companion, and getTag
 * hands back that same object.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioBroadcastItemBodyPhotoAsset() {
    companion object {
        private val tag: ObjectType = ObjectType.Builder("radio_broadcast_item_body_photo_asset").build()

        fun getTag(): ObjectType {
            return tag
        }
    }
}
