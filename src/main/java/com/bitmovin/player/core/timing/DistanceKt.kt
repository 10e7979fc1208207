/*
 * Sums the absolute x and y differences, so (1,2) to (4,0) gives 5.
 */
package com.bitmovin.player.core.timing

import kotlin.math.abs

internal fun Point.manhattanDistance(other: Point): Int {
    return abs(this.y - other.y) + abs(this.x - other.x)
}
