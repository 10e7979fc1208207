/*
 * Chooses the offline content handler for a piece of offline content from the type in its source
 * config. The three adaptive formats share AdaptiveOfflineContentHandler and differ only in the
 * StreamType they pass. Progressive sources get ProgressiveOfflineContentHandler, which takes no
 * stream type. The when has no else branch, so a new SourceType value will not compile here until
 * it is mapped.
 */
package com.bitmovin.player.core.offline

import android.content.Context

import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.handler.OfflineContentHandler
import com.bitmovin.player.core.messages.WarningCallback
import com.bitmovin.player.core.timing.StreamType
import com.bitmovin.player.offline.OfflineContent

internal object OfflineSourceFactory {

    @JvmField
    val sourceFactories = arrayOf(
        com.bitmovin.player.core.track.VideoTrack,
        com.bitmovin.player.core.track.AudioTrack,
        com.bitmovin.player.core.track.TextTrack,
        com.bitmovin.player.core.asset.ThumbnailAsset,
        com.bitmovin.player.core.asset.ManifestAsset
    )

    @JvmStatic
    fun createOfflineSource(
        offlineContent: OfflineContent,
        userAgent: String,
        context: Context,
        warningCallback: WarningCallback
    ): OfflineContentHandler {
        // Every handler receives the same offlineContent, userAgent, context and warningCallback;
        // only the class and the stream type vary.
        return when (offlineContent.sourceConfig.type) {
            SourceType.Dash ->
                com.bitmovin.player.core.handler.AdaptiveOfflineContentHandler(
                    offlineContent,
                    userAgent,
                    context,
                    StreamType.Dash,
                    warningCallback
                )
            SourceType.Hls ->
                com.bitmovin.player.core.handler.AdaptiveOfflineContentHandler(
                    offlineContent,
                    userAgent,
                    context,
                    StreamType.Hls,
                    warningCallback
                )
            // Smooth maps to StreamType.SmoothStreaming, while Dash and Hls map to stream types of
            // the same name.
            SourceType.Smooth ->
                com.bitmovin.player.core.handler.AdaptiveOfflineContentHandler(
                    offlineContent,
                    userAgent,
                    context,
                    StreamType.SmoothStreaming,
                    warningCallback
                )
            SourceType.Progressive ->
                com.bitmovin.player.core.progressive.ProgressiveOfflineContentHandler(
                    offlineContent,
                    userAgent,
                    context,
                    warningCallback
                )
        }
    }
}
