package app.content

import y2.h0_2

abstract class PodcastEpisodesPagination {
  companion object {
    /**
     * Keeps camel-case "episodesPagination"; renaming the class leaves the literal unchanged.
     */
    val key: h0_2 = h0_2.a_2("podcast_episodesPagination").a()
  }
}
