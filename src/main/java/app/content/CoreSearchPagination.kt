/*
 * Builds the ObjectType "core_searchPagination", name kept exactly as written, and getTag returns
 * that instance.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CoreSearchPagination() {
    companion object {
        private val tag: ObjectType = ObjectType.Builder("core_searchPagination").build()

        fun getTag(): ObjectType {
            return tag
        }
    }
}
