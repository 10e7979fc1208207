/*
 * Holds a playlist's id, description and a nullable list of performances; each performance pairs
 * its GraphQL __typename with the fields parsed for it.
 */
package app.classical

import com.apollographql.apollo3.api.Fragment

data class ClassicalPlaylistFields(
  val id: String?,
  val description: String?,
  val classicalPerformances: List<ClassicalPerformance2?>?
) : Fragment.Data {
  override fun toString(): String =
    "Classical_playlist_fields(id=$id, description=$description, classical_performances=$classicalPerformances)"

  /**
   * Built by ClassicalPerformanceAdapter3, which requires typename to be present.
   */
  data class ClassicalPerformance2(
    val typename: String,
    val classicalPerformancesFields: ClassicalPerformancesFields
  ) {
    override fun toString(): String =
      "Classical_performance(__typename=$typename, classical_performances_fields=$classicalPerformancesFields)"
  }
}
