package app.content

import y2.h0_2

abstract class RadioBroadcastsPagination {
  companion object {
    /**
     * Literal joins "radio_broadcasts" and "Pagination" with no underscore, as written.
     */
    val key: h0_2 = h0_2.a_2("radio_broadcastsPagination").a()
  }
}
