/*
 * Holds the nullable id and name selected by a GraphQL fragment.
 */
package app.classical

import com.apollographql.apollo3.api.Fragment

data class Classical_occasions_fields(
  val id: String?,
  val name: String?,
) : Fragment.Data
