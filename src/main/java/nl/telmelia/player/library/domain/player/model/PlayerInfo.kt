package nl.telmelia.player.library.domain.player.model

/**
 * Identifies this player in analytics: the subscriber name and the versions reported with each stream.
 */
data class PlayerInfo(
    val subscriber: String,
    val playerVersion: String,
    val playerConfigVersion: String,
)
