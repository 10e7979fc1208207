package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.SourceConfig

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serialized under the element names a, b and c
@Serializable
@SerialName("com.bitmovin.player.json.serializers.V2OfflineContentSurrogate")
@Suppress("UNCHECKED_CAST", "USELESS_CAST", "unused", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
internal data class V2OfflineContentSurrogate(
    @SerialName("a") val sourceConfig: @Contextual SourceConfig,
    @SerialName("b") val contentID: String,
    @SerialName("c") val rootFolder: String
)
