package app.content

import y2.h0_2

abstract class PodcastFeeds {
  companion object {
    /**
     * Initialized once on first use and never reassigned afterwards.
     */
    val key: h0_2 = h0_2.a_2("podcast_feeds").a()
  }
}
