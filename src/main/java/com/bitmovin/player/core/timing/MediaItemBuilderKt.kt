/*
 * Builds a MediaItem.Builder from the source and player configuration. It picks a live
 * configuration from the player's live settings, applies the source URL and DRM config, and then
 * adds offline stream keys when they are given.
 */
package com.bitmovin.player.core.timing

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.timing.MediaItem
import com.google.android.exoplayer2.offline.StreamKey

fun createMediaItemBuilder(
    sourceConfig: SourceConfig,
    streamKeys: List<StreamKey>?,
    playerConfig: PlayerConfig
): MediaItem.Builder {
    return MediaItem.Builder()
        .applyConfig(sourceConfig, playerConfig)
        .apply { streamKeys?.let { setStreamKeys(it) } }
}

private fun MediaItem.Builder.applyConfig(
    sourceConfig: SourceConfig,
    playerConfig: PlayerConfig
) = apply {
    val lowLatencyConfig = playerConfig.liveConfig.lowLatencyConfig

    // Low latency takes precedence: when it is set, liveEdgeOffset is ignored and 0 is passed to
    // the live configuration builder.
    if (lowLatencyConfig != null) {
        val liveConfiguration = MediaItem.LiveConfiguration.Builder()
            .k(0)
            .build()
        setLiveConfiguration(liveConfiguration)
    } else {
        val liveEdgeOffset = playerConfig.liveConfig.liveEdgeOffset

        // A negative offset leaves no live configuration set, while an offset of 2.5 seconds
        // becomes 2500 ms through secondsToMillis.
        if (liveEdgeOffset >= 0.0) {
            val liveConfiguration = MediaItem.LiveConfiguration.Builder()
                .k(TimeUtil.secondsToMillis(liveEdgeOffset))
                .build()

            setLiveConfiguration(liveConfiguration)
        }
    }

    j(sourceConfig.url)
    e(sourceConfig.toDrmConfig())
}
