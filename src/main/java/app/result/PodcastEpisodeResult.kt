/*
 * Holds podcasts, episodes and an optional exception, with each list empty unless one is supplied.
 */
package app.result

import nl.obleria.npo.luister.data.model.Episode
import nl.obleria.npo.luister.data.model.Podcast

class PodcastEpisodeResult(
    val podcasts: List<Podcast> = emptyList(),
    val episodes: List<Episode> = emptyList(),
    val error: Exception? = null
)
