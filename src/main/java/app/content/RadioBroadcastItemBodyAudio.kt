package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioBroadcastItemBodyAudio() {
    companion object {
        private val tag: ObjectType = ObjectType.Builder("radio_broadcast_item_body_audio").build()

        fun getTag(): ObjectType {
            return tag
        }
    }
}
