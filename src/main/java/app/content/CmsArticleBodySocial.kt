package app.content

abstract class CmsArticleBodySocial() {
    companion object {
        /**
         * Created on first companion access and shared by every later getTag call.
         */
        private val tag: y2.h0_2 = y2.h0_2.a_2("cms_article_body_social").a()

        fun getTag(): y2.h0_2 {
            return tag
        }
    }
}
