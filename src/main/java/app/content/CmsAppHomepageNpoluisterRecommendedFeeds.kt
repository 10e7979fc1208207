package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsAppHomepageNpoluisterRecommendedFeeds() {
    companion object {
        /**
         * The name string is passed to the builder as written; getTag returns one shared instance.
         */
        private val tag: ObjectType = ObjectType.Builder("cms_app_homepage_npoluister_recommended_feeds").build()

        fun getTag(): ObjectType {
            return tag
        }
    }
}
