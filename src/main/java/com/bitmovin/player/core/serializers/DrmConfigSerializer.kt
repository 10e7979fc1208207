/*
 * Converts DRM configs to and from a surrogate that holds an optional clearkey entry list and an
 * optional widevine part. Serialize sends a ClearKeyConfig to the clearkey list and every other
 * config to the license-URL-and-headers form. Deserialize checks clearkey first, so a surrogate
 * carrying both parts yields a ClearKeyConfig and the widevine part is dropped.
 */
package com.bitmovin.player.core.serializers

import android.annotation.SuppressLint
import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DrmConfigSerializer : KSerializer<DrmConfig> {
    private val surrogateSerializer = DrmConfigSurrogate.serializer()

    override val descriptor: SerialDescriptor = surrogateSerializer.descriptor

    @SuppressLint("NewApi")
    override fun deserialize(decoder: Decoder): DrmConfig {
        val surrogate = decoder.decodeSerializableValue(surrogateSerializer)
        val clearKeyConfig = surrogate.clearkey
        val widevineConfigSurrogate = surrogate.widevine

        // The fold collects the entries in order into a list, which is then spread into the vararg
        // ClearKeyConfig constructor; an empty list gives a config with no entries.
        if (clearKeyConfig != null) {
            return ClearKeyConfig(
                *clearKeyConfig.foldIndexed(
                    mutableListOf<ClearKeyConfigEntry>()
                ) { _, acc, entry ->
                    acc.add(entry)
                    acc
                }.toTypedArray(),
            )
        }

        // Without clearkey the result is always a WidevineConfig, even when the widevine part is
        // absent; in that case both the license URL and the headers are null. Header pairs become
        // a map, so a repeated header name keeps its last value.
        return WidevineConfig(widevineConfigSurrogate?.licenseUrl).apply {
            httpHeaders = widevineConfigSurrogate?.headers?.map { it.name to it.value }?.toMap()
        }
    }

    override fun serialize(encoder: Encoder, value: DrmConfig) {
        // Any config other than ClearKeyConfig, not only WidevineConfig, is written using its
        // license URL and HTTP headers.
        val surrogate = when (value) {
            is ClearKeyConfig -> DrmConfigSurrogate(null, null, value.entries.toList())

            else -> DrmConfigSurrogate(value.licenseUrl, value.httpHeaders)
        }

        encoder.encodeSerializableValue(surrogateSerializer, surrogate)
    }
}
