package app.content

import y2.h0_2

abstract class PodcastCategoriesPagination {
  companion object {
    /**
     * Suffix "Pagination" stays camel case inside the otherwise snake-case literal.
     */
    val key: h0_2 = h0_2.a_2("podcast_categoriesPagination").a()
  }
}
