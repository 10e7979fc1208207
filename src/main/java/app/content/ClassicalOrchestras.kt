/*
 * Builds the Apollo ObjectType "classical_orchestras" once per class load; getTag returns that
 * single instance.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class ClassicalOrchestras() {
    companion object {
        private val tag: ObjectType = ObjectType.Builder("classical_orchestras").build()

        fun getTag(): ObjectType {
            return tag
        }
    }
}
