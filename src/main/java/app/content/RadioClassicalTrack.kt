package app.content

import y2.h0_2

abstract class RadioClassicalTrack {
  companion object {
    /**
     * Listed in neither union; initialized on first use of this class.
     */
    val key: h0_2 = h0_2.a_2("radio_classical_track").a()
  }
}
