/*
 * Holds one feed entry as Moshi reads it from JSON. Every property is nullable, so a missing or
 * null key leaves that field null rather than failing, and @Json maps snake_case keys to the
 * camelCase properties.
 */
package nl.obleria.npo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults make no difference here, because the generated adapter always passes all fourteen
 * values explicitly.
 */
@JsonClass(generateAdapter = true)
data class Feed(
    val author: String?,
    val broadcasters: List<String>?,
    @Json(name = "channel_id") val channelId: Int?,
    @Json(name = "channel_name") val channelName: String?,
    val description: String?,
    val directories: Directories?,
    val id: Int?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "last_episode") val lastEpisode: String?,
    val mid: String?,
    val name: String?,
    @Json(name = "popularity_rank") val popularityRank: Int?,
    @Json(name = "thumb_url") val thumbUrl: String?,
    val url: String?
)
