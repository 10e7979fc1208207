package com.dratarel.esap.player.metadata

/**
 * Basic implementation of the [PlayerItem] interface
 */
class SimplePlayerItem(
    override val identifier: String,
    override val duration: Long?,
    override val dvrWindowLengthMillis: Long?
) : PlayerItem
