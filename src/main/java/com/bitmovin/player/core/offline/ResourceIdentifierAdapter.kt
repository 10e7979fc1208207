/*
 * Adapts a ResourceIdentifierCallback into a function over DataSpec. The function passes the
 * spec's key when one is set and its URI string otherwise.
 */
package com.bitmovin.player.core.offline

import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.google.android.exoplayer2.upstream.DataSpec

internal fun toResourceIdentifierFunction(callback: ResourceIdentifierCallback): ((DataSpec) -> String) {
    return { it ->
        val key = it.key ?: it.uri.toString()
        callback.resolveIdentifier(key)
    }
}
