package app.content

abstract class RadioBroadcastItemBodyQuote() {
    companion object {
        /**
         * Other classes can read this tag through getTag. It is created once and never replaced.
         */
        private val tag: y2.h0_2 = y2.h0_2.a_2("radio_broadcast_item_body_quote").a()

        fun getTag(): y2.h0_2 {
            return tag
        }
    }
}
