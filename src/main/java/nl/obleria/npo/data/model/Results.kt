/*
 * Holds a list of episodes (JSON key feeditem) and a list of podcasts; absent lists default to
 * empty.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Results(
    @Json(name = "feeditem") val feedItem: List<PodcastEpisode>? = emptyList(),
    val feed: List<Podcast>? = emptyList()
)
