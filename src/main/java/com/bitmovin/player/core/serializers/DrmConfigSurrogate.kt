/*
 * Serializable surrogate that builds a DRM configuration from a license URL, HTTP headers and
 * ClearKey entries. The three constructor inputs are @Transient, so only the derived widevine and
 * clearkey properties are written.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.bitmovin.player.json.serializers.DrmConfigSurrogate")
internal data class DrmConfigSurrogate(
    @Transient private val licenseUrl: String? = null,
    @Transient private val httpHeaders: Map<String, String>? = null,
    @Transient private val clearKeyConfigEntries: List<ClearKeyConfigEntry>? = null,
) {
    // The Widevine configuration is only present when no ClearKey entries are given.
    val widevine: DrmConfigContainer? = if (clearKeyConfigEntries == null)
        DrmConfigContainer(
            licenseUrl = licenseUrl,
            headers = httpHeaders?.map { HttpHeaderSurrogate(it.key, it.value) }
        )
    else null

    /**
     * ClearKey entries are passed through as given and each is encoded with
     * ClearKeyConfigEntrySerializer.
     */
    val clearkey: List<@Serializable(with = ClearKeyConfigEntrySerializer::class) ClearKeyConfigEntry>? =
        clearKeyConfigEntries
}
