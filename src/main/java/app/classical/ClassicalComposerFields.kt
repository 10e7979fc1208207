/*
 * Holds a composer's nullable id and name as fragment data, printed under snake_case labels.
 */
package app.classical

import com.apollographql.apollo3.api.Fragment

data class ClassicalComposerFields(
    val id: String?,
    val name: String?
) : Fragment.Data {
    override fun toString(): String = "Classical_composers_fields(id=$id, name=$name)"
}
