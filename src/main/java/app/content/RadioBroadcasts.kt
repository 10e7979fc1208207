package app.content

import y2.h0_2

abstract class RadioBroadcasts {
  companion object {
    /**
     * The pagination counterpart uses "radio_broadcastsPagination", not a snake-case suffix.
     */
    val key: h0_2 = h0_2.a_2("radio_broadcasts").a()
  }
}
