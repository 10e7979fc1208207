/*
 * Builds the ObjectType "radio_broadcast_item_body_spotify"; getTag supplies it as a member of
 * radio_broadcast_item_body_union.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioBroadcastItemBodySpotify() {
    companion object {
        private val tag: ObjectType = ObjectType.Builder("radio_broadcast_item_body_spotify").build()

        fun getTag(): ObjectType {
            return tag
        }
    }
}
