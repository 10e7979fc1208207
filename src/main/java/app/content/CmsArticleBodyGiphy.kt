package app.content

import y2.h0_2

abstract class CmsArticleBodyGiphy {
  companion object {
    /**
     * Member of CmsArticleBodyUnion, fifth in its list.
     */
    val key: h0_2 = h0_2.a_2("cms_article_body_giphy").a()
  }
}
