package app.content

abstract class RadioBroadcastItemBodyUnion() {
    companion object {
        /**
         * Each member tag comes from that class's getTag. Those calls run its companion
         * initialization first. Members are passed in this fixed order.
         */
        private val tag: y2.o0_2 = y2.o0_2(
            "radio_broadcast_item_body_union",
            app.content.RadioBroadcastItemBodyText.getTag(),
            app.content.RadioBroadcastItemBodyQuote.getTag(),
            app.content.RadioBroadcastItemBodyAudio.getTag(),
            app.content.RadioBroadcastItemBodyTwitter.getTag(),
            app.content.RadioBroadcastItemBodyInstagram.getTag(),
            app.content.RadioBroadcastItemBodyFacebook.getTag(),
            app.content.RadioBroadcastItemBodyYoutube.getTag(),
            app.content.RadioBroadcastItemBodySpotify.getTag()
        )

        fun getTag(): y2.o0_2 {
            return tag
        }
    }
}
