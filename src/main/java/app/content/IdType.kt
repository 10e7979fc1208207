/*
 * Holds one CustomScalarType mapping the GraphQL scalar "ID" to kotlin.String, so identifiers are
 * handled as strings.
 */
package app.content

import com.apollographql.apollo3.api.CustomScalarType

abstract class IdType() {
    companion object {
        private val tag: CustomScalarType = CustomScalarType(
            "ID",
            "kotlin.String"
        )

        fun getTag(): CustomScalarType {
            return tag
        }
    }
}
