package app.content

import y2.h0_2

abstract class CmsArticleBodyClassicalPerformance {
  companion object {
    /**
     * Also a member of CmsArticleBodyUnion; changing it changes that union too.
     */
    val key: h0_2 = h0_2.a_2("cms_article_body_classical_performance").a()
  }
}
