package com.bitmovin.player.core.messages

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.event.EventEmitter

/**
 * Emits a warning that the given API has no effect without an active playback session.
 */
internal fun EventEmitter.emitInactiveSessionWarning(apiName: String) {
    // apiName fills the %s, so "seek" gives "There is no active playback session, therefore seek
    // has no effect." The result is a warning, not an error.
    emit(
        PlayerEvent.Warning(
            PlayerWarningCode.IncorrectApiUsage,
            "There is no active playback session, therefore %s has no effect.".format(apiName)
        )
    )
}

/**
 * Emits a warning that seeking is only possible in VoD sources.
 */
internal fun EventEmitter.emitSeekWarning() {
    emit(
        PlayerEvent.Warning(
            PlayerWarningCode.IncorrectApiUsage,
            "Seeking is only allowed in VoD sources."
        )
    )
}
