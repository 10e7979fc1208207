/*
 * Holds the nullable id, name and alias a broadcaster fragment selects.
 */
package app.classical

import com.apollographql.apollo3.api.Fragment

data class Core_broadcasters_fields(
  val id: String?,
  val name: String?,
  val alias: String?,
) : Fragment.Data
