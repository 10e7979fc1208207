package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of the profile's audio favourites: when it was added and the content's URN.
 */
@Serializable
@SerialName("nl.obleria.npo.luister.data.model.Favorite")
data class Favorite(
    val createdAt: String,
    val contentId: String,
)
