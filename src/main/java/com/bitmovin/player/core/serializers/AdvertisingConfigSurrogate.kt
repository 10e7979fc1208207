package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.ima.ImaUiElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The schedule goes through ScheduleSurrogateSerializer. A null imaUiElements is kept apart from
 * an empty list.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.AdvertisingConfigSurrogate")
internal data class AdvertisingConfigSurrogate(
    @Serializable(with = ScheduleSurrogateSerializer::class)
    val schedule: ScheduleSurrogate,
    val imaUiElements: List<ImaUiElement>?
)
