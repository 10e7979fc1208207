package app.content

import y2.h0_2

abstract class CmsAppHeadlineArticle {
  companion object {
    /**
     * Member of CmsAppHeadlineHeadlineUnion, listed just before the shared unknown-item key.
     */
    val key: h0_2 = h0_2.a_2("cms_app_headline_article").a()
  }
}
