package app.content

abstract class CmsArticleBodyRadioBroadcastItem() {
    companion object {
        /**
         * Created on first companion access and shared by every later getTag call.
         */
        private val tag: y2.h0_2 = y2.h0_2.a_2("cms_article_body_radio_broadcast_item").a()

        fun getTag(): y2.h0_2 {
            return tag
        }
    }
}
