/*
 * Holds the creation and update timestamps of a favorites record, either possibly null.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nl.obleria.npo.luister.data.model.FavoriteResponse")
data class FavoriteResponse(
    val createdAt: String?,
    val updatedAt: String?
)
