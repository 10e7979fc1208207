/*
 * Holds a list of ad items, empty by default, and is encoded by ScheduleSurrogateSerializer
 * instead of a generated serializer.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdItem
import kotlinx.serialization.Serializable

@Serializable(with = ScheduleSurrogateSerializer::class)
internal data class ScheduleSurrogate(
    val schedule: List<AdItem> = emptyList(),
)
