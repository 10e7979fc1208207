/*
 * Writes a DefaultLinearAd by copying nine of its properties into a LinearAdSurrogate and encoding
 * that with the surrogate's generated serializer. The descriptor comes from the same serializer,
 * so the declared schema and the written output agree. Decoding is not supported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.advertising.DefaultLinearAd
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultLinearAdSerializer : KSerializer<DefaultLinearAd> {

    override val descriptor: SerialDescriptor = LinearAdSurrogate.serializer().descriptor

    /**
     * Always throws, so this serializer can only be used for encoding.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing DefaultLinearAd not implemented")
    }

    override fun serialize(encoder: Encoder, value: DefaultLinearAd) {
        encoder.encodeSerializableValue(
            LinearAdSurrogate.serializer(),
            LinearAdSurrogate(
                width = value.width,
                height = value.height,
                isLinear = value.isLinear,
                id = value.id,
                mediaFileUrl = value.mediaFileUrl,
                clickThroughUrl = value.clickThroughUrl,
                data = value.data,
                duration = value.duration,
                skippableAfter = value.skippableAfter,
            ),
        )
    }
}
