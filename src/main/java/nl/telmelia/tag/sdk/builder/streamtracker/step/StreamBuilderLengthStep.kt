/*
 * Mutable builder that gathers the stream's identity and player details and builds a stream
 * tracker for the page it was started from. Each with-step overwrites one field and returns the
 * same builder, so the steps can come in any order and the last value wins.
 */
package nl.telmelia.tag.sdk.builder.streamtracker.step

import nl.telmelia.tag.sdk.internal.domain.PageEventDispatcher
import nl.telmelia.tag.sdk.model.PageContext
import nl.telmelia.tag.sdk.model.StreamContext
import nl.telmelia.tag.sdk.tracker.StreamTracker
import nl.telmelia.tag.sdk.tracker.StreamTrackerImpl

/**
 * Builder of a [StreamTracker]; every step must be taken before build().
 */
class StreamBuilderLengthStep internal constructor(
    private val pageContext: PageContext,
    private val pageEventDispatcher: PageEventDispatcher,
) {
    /**
     * Length and live flag have defaults of 0.0 and false; the five string fields have no default.
     */
    private var streamLength: Double = 0.0
    private lateinit var streamId: String
    private lateinit var playerId: String
    private lateinit var avType: String
    private lateinit var playerVersion: String
    private lateinit var skoPlayerVersion: String
    private var isLive: Boolean = false

    fun withStreamLength(streamLength: Double) = apply { this.streamLength = streamLength }
    fun withStreamId(streamId: String) = apply { this.streamId = streamId }
    fun withPlayerId(playerId: String) = apply { this.playerId = playerId }
    fun withAVType(avType: String) = apply { this.avType = avType }
    fun withPlayerVersion(playerVersion: String) = apply { this.playerVersion = playerVersion }
    fun withSkoPlayerVersion(skoPlayerVersion: String) = apply { this.skoPlayerVersion = skoPlayerVersion }
    fun withLiveStream(isLive: Boolean) = apply { this.isLive = isLive }

    /**
     * Leaving out any of the five string steps makes build throw
     * UninitializedPropertyAccessException. The arguments follow StreamContext's order, with
     * avType ahead of playerId.
     */
    fun build(): StreamTracker = StreamTrackerImpl(
        pageContext,
        StreamContext(streamLength, streamId, avType, playerId, playerVersion, skoPlayerVersion, isLive),
        pageEventDispatcher,
    )
}
