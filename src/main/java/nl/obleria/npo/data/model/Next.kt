/*
 * Holds an item decoded from JSON by a Moshi adapter, with snake_case keys mapped through @Json
 * names. Every property is nullable, so absent keys or JSON nulls decode to null instead of
 * failing.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Next(
    @Json(name = "at_content") val atContent: String?,
    @Json(name = "at_theme1") val atTheme1: String?,
    @Json(name = "at_theme2") val atTheme2: String?,
    @Json(name = "clean_title") val cleanTitle: String?,
    val description: String?,
    val duration: String?,
    @Json(name = "episode_number") val episodeNumber: Int?,
    val guid: String?,
    val id: Int?,
    val mid: String?,
    val online: String?,
    @Json(name = "popularity_rank") val popularityRank: Int?,
    @Json(name = "season_number") val seasonNumber: Int?,
    val title: String?,
    val url: String?
)
