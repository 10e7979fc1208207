package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsAppHomepagesNpoluister() {
    companion object {
        /**
         * The name string is passed to the builder as written; getTag returns one shared instance.
         */
        private val tag: ObjectType = ObjectType.Builder("cms_app_homepages_npoluister").build()

        fun getTag(): ObjectType {
            return tag
        }
    }
}
