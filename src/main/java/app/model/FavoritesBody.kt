/*
 * Serializable payload that writes the favorites list under the JSON key "value".
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * schemaVersion defaults to 1, and kotlinx omits it from the output unless the Json instance
 * encodes defaults.
 */
@Serializable
@SerialName("nl.obleria.npo.luister.data.model.FavoritesBody")
data class FavoritesBody(
    @SerialName("value")
    val favorites: List<Favorite>,
    val schemaVersion: Int = 1,
)
