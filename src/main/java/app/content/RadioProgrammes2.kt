package app.content

import y2.h0_2

abstract class RadioProgrammes2 {
  companion object {
    /**
     * Literal is "radio_programmes"; the 2 in the class name is not in it.
     */
    val key: h0_2 = h0_2.a_2("radio_programmes").a()
  }
}
