/*
 * Pairs a player item with a saved playback position that callers can reassign.
 */
package app.model

import player.PlayerItem

data class ItemWithSavedPosition(
    val item: PlayerItem,
    var savedPosition: Double
)
