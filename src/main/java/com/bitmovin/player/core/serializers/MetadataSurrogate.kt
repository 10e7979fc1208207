/*
 * Serializable shape for metadata: its entries plus a start time, encoded under a fixed serial
 * name.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.MetadataSurrogate")
internal data class MetadataSurrogate(
    val entries: List<Metadata.Entry>,
    val startTime: Double
)
