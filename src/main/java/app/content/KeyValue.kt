package app.content

import y2.h0_2

/**
 * Abstract with no members: never instantiated, it only holds this key.
 */
abstract class KeyValue {
  companion object {
    val key: h0_2 = h0_2.a_2("key_value").a()
  }
}
