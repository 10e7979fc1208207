package app.content

/**
 * Built once with the companion object; every getTag call returns this same instance.
 */
abstract class RadioBroadcastItemBodyFacebook() {
    companion object {
        private val tag: y2.h0_2 = y2.h0_2.a_2("radio_broadcast_item_body_facebook").a()

        fun getTag(): y2.h0_2 {
            return tag
        }
    }
}
