/*
 * Describes a thumbnail track as a serializable record whose url is always written, while id and
 * default are left out of the output whenever they keep their null defaults.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.ThumbnailTrackSurrogate")
internal data class ThumbnailTrackSurrogate(
    val url: String?,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val id: String? = null,
    @SerialName("default")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val default: Boolean? = null
)
