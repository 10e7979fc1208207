/*
 * Serializable request body for a license call, where each field is optional and defaults to null.
 */
package com.bitmovin.player.core.licensing

import kotlinx.serialization.Serializable

@Serializable
internal data class LicenseCallData(
    val domain: String? = null,
    val key: String? = null,
    val version: String? = null,
    val customData: String? = null,
)
