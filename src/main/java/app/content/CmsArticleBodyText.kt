package app.content

import y2.h0_2

abstract class CmsArticleBodyText {
  companion object {
    /**
     * Member of CmsArticleBodyUnion, second in its list after the social key.
     */
    val key: h0_2 = h0_2.a_2("cms_article_body_text").a()
  }
}
