/*
 * Hands a source context's first non-null window information to a callback; the public extension
 * only delegates to the private helper.
 */
package com.bitmovin.player.core.source

import com.bitmovin.player.core.store.SourceContext
import com.bitmovin.player.core.time.PlaybackSnapshot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take

internal suspend fun SourceContext.observeWindowUpdates(
    onUpdate: (PlaybackSnapshot) -> Unit,
) = observeWindowUpdates(this, onUpdate)

// Invokes onUpdate once with the first available window information
private suspend fun observeWindowUpdates(
    sourceContext: SourceContext,
    onUpdate: (PlaybackSnapshot) -> Unit,
) {
    // Null values are skipped, and take(1) ends collection after the first real value, so this
    // call suspends until one arrives or the flow ends.
    sourceContext.windowInformation.asFlow().filterNotNull().take(1).collect {
        onUpdate(it)
    }
}
