/*
 * A functional interface, so a lambda can supply the current Point on demand.
 */
package com.bitmovin.player.core.timing

internal fun interface PositionProvider {
    fun getPosition(): Point
}
