/*
 * Carries a fragment's nullable id and name, which toString prints under an underscored type name.
 */
package app.classical

import com.apollographql.apollo3.api.Fragment

data class ClassicalPerformersFields(
    val id: kotlin.String?,
    val name: kotlin.String?,
) : Fragment.Data {
    override fun toString(): kotlin.String = "Classical_performers_fields(id=$id, name=$name)"
}
