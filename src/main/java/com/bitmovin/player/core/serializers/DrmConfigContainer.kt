/*
 * Serializable holder for a license URL, written under the name LA_URL, and for optional headers,
 * which are never encoded while they equal their null default.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.DrmConfigContainer")
internal data class DrmConfigContainer(
    @SerialName("LA_URL")
    val licenseUrl: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val headers: List<HttpHeaderSurrogate>? = null,
)
