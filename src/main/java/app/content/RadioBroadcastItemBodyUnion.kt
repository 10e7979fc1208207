/*
 * Defines the GraphQL union "radio_broadcast_item_body_union", whose possible types are collected
 * from the other body classes' companion tags and exposed through getTag.
 */
package app.content

import com.apollographql.apollo3.api.UnionType

abstract class RadioBroadcastItemBodyUnion() {
    companion object {
        /**
         * Reading each member's tag here forces that class's companion to initialize first, and
         * the members go to UnionType in the order listed.
         */
        private val tag: UnionType = UnionType(
            "radio_broadcast_item_body_union",
            app.content.RadioBroadcastItemBodyText.getTag(),
            app.content.RadioBroadcastItemBodyQuote.getTag(),
            app.content.RadioBroadcastItemBodyAudio.getTag(),
            app.content.RadioBroadcastItemBodyTwitter.getTag(),
            app.content.RadioBroadcastItemBodyInstagram.getTag(),
            app.content.RadioBroadcastItemBodyFacebook.getTag(),
            app.content.RadioBroadcastItemBodyYoutube.key,
            app.content.RadioBroadcastItemBodySpotify.getTag()
        )

        fun getTag(): UnionType {
            return tag
        }
    }
}
