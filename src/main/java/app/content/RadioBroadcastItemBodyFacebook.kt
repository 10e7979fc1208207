/*
 * Builds the ObjectType "radio_broadcast_item_body_facebook"; its getTag result is one member of
 * radio_broadcast_item_body_union.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioBroadcastItemBodyFacebook() {
    companion object {
        private val tag: ObjectType = ObjectType.Builder("radio_broadcast_item_body_facebook").build()

        fun getTag(): ObjectType {
            return tag
        }
    }
}
