package com.dratarel.esap.player

import com.dratarel.esap.player.proxy.ActivePlayer

/**
 * Compares by identity, and throws ClassCastException unless activePlayer is an ActivePlayer.
 */
fun PlayerController.isActive(): Boolean {
    return (Player.holder().activePlayer as ActivePlayer).findPlayer() === this
}
