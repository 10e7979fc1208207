/*
 * Holds one CustomScalarType that maps the GraphQL scalar "Boolean" to kotlin.Boolean, returned by
 * getTag.
 */
package app.content

import com.apollographql.apollo3.api.CustomScalarType

abstract class BooleanType() {
    companion object {
        private val tag: CustomScalarType = CustomScalarType(
            "Boolean",
            "kotlin.Boolean"
        )

        fun getTag(): CustomScalarType {
            return tag
        }
    }
}
