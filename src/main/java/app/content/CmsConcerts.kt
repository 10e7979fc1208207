package app.content

import y2.h0_2

abstract class CmsConcerts {
  companion object {
    /**
     * Listed in neither union; CmsArticleBodyClassicalConcert is a different key.
     */
    val key: h0_2 = h0_2.a_2("cms_concerts").a()
  }
}
