package app.classical

import y2.b0_2

/**
 * Both fields are nullable, so an occasion may lack an id or name.
 */
data class Classical_occasions_fields(
  val id: String?,
  val name: String?,
) : b0_2.a_2
