package app.content

import y2.h0_2

abstract class RadioBroadcastItemBodyYoutube {
  companion object {
    /**
     * Built once, on first access to this class, then shared by all readers.
     */
    val key: h0_2 = h0_2.a_2("radio_broadcast_item_body_youtube").a()
  }
}
