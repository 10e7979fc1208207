/*
 * Serializable pair of a source id and its config, with the config's serializer resolved
 * contextually; the serial name is fixed by annotation.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.SourceConfig
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.SourceSurrogate")
internal data class SourceSurrogate(
    val id: String,
    @Contextual val config: SourceConfig,
)
