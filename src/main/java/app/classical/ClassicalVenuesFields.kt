/*
 * Holds nullable id and name strings as fragment data, with a custom toString format.
 */
package app.classical

import com.apollographql.apollo3.api.Fragment

data class ClassicalVenuesFields(
    val id: String?,
    val name: String?
) : Fragment.Data {
    override fun toString(): String =
        "Classical_venues_fields(id=" + id + ", name=" + name + ")"
}
