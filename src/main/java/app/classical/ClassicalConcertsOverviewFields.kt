/*
 * Holds a nullable id and description as Apollo fragment data, printed under a fixed label.
 */
package app.classical

import com.apollographql.apollo3.api.Fragment

data class ClassicalConcertsOverviewFields(
  val id: String?,
  val description: String?
) : Fragment.Data {
  override fun toString(): String =
    "Classical_concerts_overview_fields(id=$id, description=$description)"
}
