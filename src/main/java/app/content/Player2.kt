package app.content

import y2.h0_2

abstract class Player2 {
  companion object {
    /**
     * Literal is "player"; the 2 in the class name is not part of the key.
     */
    val key: h0_2 = h0_2.a_2("player").a()
  }
}
