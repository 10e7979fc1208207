/*
 * A playable item keyed by identifier, with an optional duration and DVR window length.
 */
package com.dratarel.esap.player.metadata

interface PlayerItem {
    val identifier: String
    val duration: Long?
    val dvrWindowLengthMillis: Long?
}
