/*
 * Builds TopspinCastData from an optional cast source, always stamping the party and session ids
 * from this factory's topspin.
 */
package analytics.events

import nl.prinerio.player.plugin.analytics.topspin.TopspinCastData
import nl.prinerio.player.plugin.analytics.topspin.TopspinCastSource

fun EventFactory.getTopspinCustomCastData(source: TopspinCastSource?): TopspinCastData {
    // Unknown and null sources share one branch, so both give data with only the party and session
    // ids set.
    return when (source) {
        is TopspinCastSource.CustomCastSource -> TopspinCastData(
            mediaId = source.mediaId,
            castConfigurationId = source.castConfigurationId,
            castDeviceId = source.castDeviceId,
            partyid = topspin.partyId,
            sessionid = topspin.sessionId,
        )

        // Media, configuration and device fall back to their defaults
        is TopspinCastSource.UnknownCastSource, null -> TopspinCastData(
            partyid = topspin.partyId,
            sessionid = topspin.sessionId,
        )
    }
}
