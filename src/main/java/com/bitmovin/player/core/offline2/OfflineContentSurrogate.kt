/*
 * JSON form of OfflineContent: sourceConfig is encoded by a contextual serializer from the Json
 * configuration, callbacks are kept as parceled bytes, and version defaults to 0.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.source.SourceConfig
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.offline.persistence.OfflineContentSurrogate")
internal data class OfflineContentSurrogate(
    val version: Int = 0,
    val contentId: String,
    val rootFolder: String,

    @Contextual
    val sourceConfig: SourceConfig,

    val parceledCallbacks: ParceledOfflineContentCallbacks
)
