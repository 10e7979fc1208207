package app.content

import y2.h0_2

abstract class CmsArticleBodyGpsTracker {
  companion object {
    /**
     * Member of CmsArticleBodyUnion, listed just before the classical playlist key.
     */
    val key: h0_2 = h0_2.a_2("cms_article_body_gps_tracker").a()
  }
}
