package nl.obleria.npo.data.model

import com.squareup.moshi.JsonClass

/**
 * A programme of the radio API (GET /{radio_id}/shows). Every property has a default, so a key
 * missing from the JSON leaves it at that default.
 */
@JsonClass(generateAdapter = true)
data class Show(
    val id: String? = null,
    val favoriteId: String? = null,
    val name: String? = null,
    val description: String? = null,
    val presentedBy: List<String> = emptyList(),
    val infoScreen: List<ParcelableModel> = emptyList(),
    val shareUrl: String? = null,
    val broadcasters: List<Broadcaster>? = null
)
