package app.content

import y2.h0_2

abstract class CmsArticleBodyUnknownItem {
  companion object {
    /**
     * Last member of both unions, the headline union included.
     */
    val key: h0_2 = h0_2.a_2("cms_article_body_unknown_item").a()
  }
}
