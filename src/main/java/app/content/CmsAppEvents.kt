/*
 * Builds the ObjectType "cms_app_events" once per class load; getTag returns that single instance.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsAppEvents() {
    companion object {
        private val tag: ObjectType = ObjectType.Builder("cms_app_events").build()

        fun getTag(): ObjectType {
            return tag
        }
    }
}
