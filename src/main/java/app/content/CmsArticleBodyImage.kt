package app.content

import y2.h0_2

abstract class CmsArticleBodyImage {
  companion object {
    /**
     * Member of CmsArticleBodyUnion; changing this key changes that union's members.
     */
    val key: h0_2 = h0_2.a_2("cms_article_body_image").a()
  }
}
