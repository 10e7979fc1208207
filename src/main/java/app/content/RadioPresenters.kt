package app.content

import y2.h0_2

abstract class RadioPresenters {
  companion object {
    /**
     * The key comes from this literal alone; the class name is not used.
     */
    val key: h0_2 = h0_2.a_2("radio_presenters").a()
  }
}
