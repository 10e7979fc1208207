/*
 * Builds the ObjectType "core_search" once per class load; getTag returns that single instance.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CoreSearch() {
    companion object {
        private val tag: ObjectType = ObjectType.Builder("core_search").build()

        fun getTag(): ObjectType {
            return tag
        }
    }
}
