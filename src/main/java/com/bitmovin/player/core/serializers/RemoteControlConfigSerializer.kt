package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.casting.RemoteControlConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

/**
 * Serializes [RemoteControlConfig] as a flat structure made of its receiver stylesheet URL
 * and the entries of its custom receiver config.
 */
internal object RemoteControlConfigSerializer : KSerializer<RemoteControlConfig> {
    override val descriptor: SerialDescriptor = RemoteControlConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing RemoteControlConfig not implemented")
    }

    override fun serialize(encoder: Encoder, value: RemoteControlConfig) {
        // True only when a stylesheet URL is set and the custom config has no key of that name, so
        // the name never appears twice.
        val nullEncodedReceiverStylesheetUrl = value.receiverStylesheetUrl != null &&
            !value.customReceiverConfig.containsKey("receiverStylesheetUrl")
        // The stylesheet URL (unless absent or overridden by the custom config),
        // followed by one string element per custom receiver config key
        val descriptor = buildClassSerialDescriptor(
            "RemoteControlConfigSerializer",
        ) {
            if (nullEncodedReceiverStylesheetUrl) {
                element("receiverStylesheetUrl", serializer<String>().descriptor)
            }
            value.customReceiverConfig.keys.forEach { key ->
                element(key, serializer<String>().descriptor)
            }
        }
        // Element indices follow the per-value descriptor built above, so both loops must walk the
        // custom config keys in the same order.
        val composite = encoder.beginStructure(this.descriptor)
        // Custom keys shift by one when the URL takes index 0: keys a and b land at 1 and 2,
        // otherwise at 0 and 1.
        var nullPropertyOffset = 0
        if (nullEncodedReceiverStylesheetUrl) {
            composite.encodeStringElement(descriptor, 0, value.receiverStylesheetUrl.toString())
            nullPropertyOffset = 1
        }
        // All values are written in their string form
        value.customReceiverConfig.keys.forEachIndexed { index, key ->
            composite.encodeStringElement(descriptor, nullPropertyOffset + index, value.customReceiverConfig[key].toString())
        }
        composite.endStructure(this.descriptor)
    }
}
