/*
 * Encodes an AdvertisingConfig by copying it into an AdvertisingConfigSurrogate and writing that
 * with the surrogate's generated serializer; decoding always throws NotImplementedError, so only
 * encoding is supported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdvertisingConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for the [AdvertisingConfig]
 */
internal object AdvertisingConfigSerializer : KSerializer<AdvertisingConfig> {

    /**
     * The descriptor is borrowed from the surrogate so that the described shape matches exactly
     * what serialize writes.
     */
    override val descriptor: SerialDescriptor = AdvertisingConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing AdvertisingConfig not implemented")
    }

    override fun serialize(encoder: Encoder, value: AdvertisingConfig) {
        // The schedule is wrapped in ScheduleSurrogate, while imaUiElements is copied as is.
        val surrogate = AdvertisingConfigSurrogate(
            schedule = ScheduleSurrogate(value.schedule),
            imaUiElements = value.imaUiElements,
        )

        encoder.encodeSerializableValue(AdvertisingConfigSurrogate.serializer(), surrogate)
    }
}
