package app.content

abstract class CmsAppHomepageNpoluisterRecommendedFeeds() {
    companion object {
        /**
         * The name string is passed to a_2 as written; getTag returns one shared instance.
         */
        private val tag: y2.h0_2 = y2.h0_2.a_2("cms_app_homepage_npoluister_recommended_feeds").a()

        fun getTag(): y2.h0_2 {
            return tag
        }
    }
}
