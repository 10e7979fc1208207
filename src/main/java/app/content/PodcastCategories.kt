package app.content

import y2.h0_2

abstract class PodcastCategories {
  companion object {
    /**
     * Initialized once, when this class is first used, and never reassigned.
     */
    val key: h0_2 = h0_2.a_2("podcast_categories").a()
  }
}
