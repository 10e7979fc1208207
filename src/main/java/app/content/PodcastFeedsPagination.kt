package app.content

import y2.h0_2

abstract class PodcastFeedsPagination {
  companion object {
    /**
     * Literal keeps camel-case "feedsPagination"; renaming the class does not change it.
     */
    val key: h0_2 = h0_2.a_2("podcast_feedsPagination").a()
  }
}
