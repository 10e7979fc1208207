/*
 * Builds the ObjectType "core_broadcasters" once per class load; getTag returns that single
 * instance.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CoreBroadcasters() {
    companion object {
        private val tag: ObjectType = ObjectType.Builder("core_broadcasters").build()

        fun getTag(): ObjectType {
            return tag
        }
    }
}
