package com.dratarel.esap.player.queue.progress

import com.dratarel.esap.player.metadata.PlayerItem

/**
 * Can decide whether progress for an item should be stored, and what the key in the stored progress map is
 */
interface ProgressHelperDeletegate {

    /**
     * Returns whether the progress for a given [PlayerItem] be tracked.
     */
    fun shouldTrack(item: PlayerItem): Boolean

    /**
     * Returns the key in the mapping of items to their progress, for a given [PlayerItem].
     */
    fun keyFor(item: PlayerItem): String
}
