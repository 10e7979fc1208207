/*
 * Holds one CustomScalarType mapping the GraphQL scalar "Int" to kotlin.Int, returned by the
 * companion's getTag.
 */
package app.content

import com.apollographql.apollo3.api.CustomScalarType

abstract class IntType() {
    companion object {
        private val tag: CustomScalarType = CustomScalarType(
            "Int",
            "kotlin.Int"
        )

        fun getTag(): CustomScalarType {
            return tag
        }
    }
}
