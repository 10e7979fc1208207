package app.content

import y2.h0_2

abstract class CmsArticleBodyFrequencies {
  companion object {
    /**
     * Member of CmsArticleBodyUnion; reading that union initializes this class first.
     */
    val key: h0_2 = h0_2.a_2("cms_article_body_frequencies").a()
  }
}
