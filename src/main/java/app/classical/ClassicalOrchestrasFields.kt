/*
 * Holds two nullable strings, id and name, as Apollo fragment data.
 */
package app.classical

import com.apollographql.apollo3.api.Fragment

data class ClassicalOrchestrasFields(
  val id: String?,
  val name: String?,
) : Fragment.Data {
  override fun toString(): String = "Classical_orchestras_fields(id=" + id + ", name=" + name + ")"
}
