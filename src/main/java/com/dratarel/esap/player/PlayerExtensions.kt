package com.dratarel.esap.player

/**
 * Compares the holder's active player with this one by identity.
 */
fun PlayerController.isActive(): Boolean {
    return Player.holder.getActivePlayer() === this
}
