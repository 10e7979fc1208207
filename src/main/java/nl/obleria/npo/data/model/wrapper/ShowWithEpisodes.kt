/*
 * Pairs a Show with its episode list, which is read from and written to the JSON key "items".
 */
package nl.obleria.npo.data.model.wrapper

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nl.obleria.npo.data.model.Show
import nl.obleria.npo.data.model.ShowEpisode

@JsonClass(generateAdapter = true)
data class ShowWithEpisodes(
        @Json(name = "show")
        val show: Show,
        @Json(name = "items")
        val episodes: ApiList<ShowEpisode>
)
