package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Surrogate class used to serialize a default [AdConfig] instance
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.DefaultAdConfigSurrogate")
internal data class DefaultAdConfigSurrogate(
    override val replaceContentDuration: Double?,
) : AdConfig
