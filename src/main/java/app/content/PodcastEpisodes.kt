package app.content

import y2.h0_2

/**
 * Abstract and memberless, so it is never instantiated; it just holds the key.
 */
abstract class PodcastEpisodes {
  companion object {
    val key: h0_2 = h0_2.a_2("podcast_episodes").a()
  }
}
