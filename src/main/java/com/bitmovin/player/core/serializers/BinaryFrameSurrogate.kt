/*
 * Serializable holder for a byte array with an id and a type string, written under a fixed serial
 * name.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.BinaryFrameSurrogate")
internal data class BinaryFrameSurrogate(
    private val data: ByteArray,
    private val id: String,
    private val type: String,
)
