package app.classical

import y2.b0_2

/**
 * Every field is nullable, so callers must handle an absent alias.
 */
data class Core_broadcasters_fields(
  val id: String?,
  val name: String?,
  val alias: String?,
) : b0_2.a_2
