/*
 * Serializable license-call reply, where each field falls back to null when it is missing from the
 * input.
 */
package com.bitmovin.player.core.licensing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key "analytics" maps to the analyticsKey property.
 */
@Serializable
internal data class LicenseCallResponse(
    val status: String? = null,
    val message: String? = null,
    @SerialName("analytics") val analyticsKey: String? = null,
)
