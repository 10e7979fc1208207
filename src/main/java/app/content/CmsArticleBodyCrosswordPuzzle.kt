package app.content

import y2.h0_2

abstract class CmsArticleBodyCrosswordPuzzle {
  companion object {
    /**
     * Member of CmsArticleBodyUnion; built before that union's key on first read.
     */
    val key: h0_2 = h0_2.a_2("cms_article_body_crossword_puzzle").a()
  }
}
