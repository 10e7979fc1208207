package app.content

import y2.h0_2

abstract class RadioBroadcastItemsPagination {
  companion object {
    /**
     * Literal mixes snake case with camel-case "itemsPagination"; it is kept as written.
     */
    val key: h0_2 = h0_2.a_2("radio_broadcast_itemsPagination").a()
  }
}
