/*
 * Decoded favorites record whose list is read from the JSON key "value".
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so kotlinx decoding requires every key unless the Json configuration
 * relaxes this.
 */
@Serializable
@SerialName("nl.obleria.npo.luister.data.model.FavoritesResponse")
data class FavoritesResponse(
    val createdAt: String,
    val updatedAt: String?,
    val schemaVersion: Int,
    @SerialName("value")
    val favorites: List<Favorite>,
)
