/*
 * Tracks progress for every PlayerItem, keyed by its raw identifier.
 */
package com.dratarel.esap.player.queue.progress

import com.dratarel.esap.player.metadata.PlayerItem

/**
 * Resolve PlayerItems by their identifier
 */
class IdentifierKeyResolver : ProgressHelperDeletegate {

    override fun shouldTrack(item: PlayerItem): Boolean = true

    /**
     * Items with equal identifiers share one progress entry.
     */
    override fun keyFor(item: PlayerItem): String = item.identifier
}
