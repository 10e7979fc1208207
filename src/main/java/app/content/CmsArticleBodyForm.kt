package app.content

import y2.h0_2

abstract class CmsArticleBodyForm {
  companion object {
    /**
     * Member of CmsArticleBodyUnion; renaming the literal changes that member.
     */
    val key: h0_2 = h0_2.a_2("cms_article_body_form").a()
  }
}
