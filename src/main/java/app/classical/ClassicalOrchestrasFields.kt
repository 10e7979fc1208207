package app.classical

import y2.b0_2

data class ClassicalOrchestrasFields(
  val id: String?,
  val name: String?,
) : b0_2.a_2 {
  /**
   * Prints the snake_case type name rather than the Kotlin class name.
   */
  override fun toString(): String = "Classical_orchestras_fields(id=" + id + ", name=" + name + ")"
}
