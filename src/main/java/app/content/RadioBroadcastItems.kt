package app.content

import y2.h0_2

abstract class RadioBroadcastItems {
  companion object {
    /**
     * Built once on first access; every reader gets the same instance.
     */
    val key: h0_2 = h0_2.a_2("radio_broadcast_items").a()
  }
}
