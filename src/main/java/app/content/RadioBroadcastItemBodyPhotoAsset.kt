package app.content

abstract class RadioBroadcastItemBodyPhotoAsset() {
    companion object {
        /**
         * Created on first companion access and shared by every later getTag call.
         */
        private val tag: y2.h0_2 = y2.h0_2.a_2("radio_broadcast_item_body_photo_asset").a()

        fun getTag(): y2.h0_2 {
            return tag
        }
    }
}
