/*
 * Maps the GraphQL scalar "String" to the Kotlin class kotlin.String through one custom scalar
 * descriptor.
 */
package app.content

import com.apollographql.apollo3.api.CustomScalarType

abstract class StringType {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
