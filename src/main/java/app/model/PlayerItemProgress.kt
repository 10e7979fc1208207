/*
 * Holds the progress of one item within a feed, in seconds, with fully-played and
 * continue-listening flags.
 */
package app.model

import nl.obleria.npo.luister.data.model.PlayerItemType

data class PlayerItemProgress(
    val id: String,
    val type: PlayerItemType,
    val feedId: String,
    val progressInSeconds: Double,
    val fullyPlayed: Boolean,
    val isVisibleInContinueListening: Boolean,
)
