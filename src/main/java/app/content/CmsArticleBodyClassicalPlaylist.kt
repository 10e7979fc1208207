package app.content

import y2.h0_2

abstract class CmsArticleBodyClassicalPlaylist {
  companion object {
    /**
     * Member of CmsArticleBodyUnion, listed right after the GPS tracker key.
     */
    val key: h0_2 = h0_2.a_2("cms_article_body_classical_playlist").a()
  }
}
