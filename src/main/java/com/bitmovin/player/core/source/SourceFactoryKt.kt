/*
 * Creates sources with an attached event emitter and holds the shared failure for detached access.
 */
package com.bitmovin.player.core.source

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.event.EventEmitter2
import java.util.UUID

/**
 * Returning Nothing lets callers use it after an elvis operator.
 */
internal fun throwSourceNotAttached(): Nothing = missingSource

internal fun createSource(sourceConfig: SourceConfig): Source {
    // The random UUID keeps ids distinct for sources sharing a URL.
    val id = "${sourceConfig.url}-${UUID.randomUUID()}"
    val emitter = EventEmitter2(Handler(Looper.getMainLooper()))
    // The emitter is attached after construction because the source needs it first.
    return DefaultSource(id, sourceConfig, emitter).also { source ->
        emitter.attach(source)
    }
}

private val missingSource: Nothing get() = error("The source is not attached to any player")
