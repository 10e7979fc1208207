package app.content

import y2.x_2

abstract class StringType {
  companion object {
    /**
     * Second argument is the fully qualified name of Kotlin's String type.
     */
    val type: x_2 = x_2("String", "kotlin.String")
  }
}
