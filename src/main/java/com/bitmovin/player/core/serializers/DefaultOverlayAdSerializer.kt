/*
 * Encodes a DefaultOverlayAd by copying its width, height, isLinear, id, mediaFileUrl,
 * clickThroughUrl and data into a DefaultOverlayAdSurrogate and writing that with the surrogate's
 * own serializer.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.advertising.DefaultOverlayAd
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultOverlayAdSerializer : KSerializer<DefaultOverlayAd> {
    /**
     * Borrowing the surrogate's descriptor keeps the advertised shape identical to what
     * encodeValue actually writes.
     */
    override val descriptor: SerialDescriptor = DefaultOverlayAdSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: DefaultOverlayAd) = encodeValue(encoder, value)

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing DefaultOverlayAd not implemented")
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun encodeValue(output: Encoder, value: DefaultOverlayAd) {
        val serializable = DefaultOverlayAdSurrogate(
            width = value.width,
            height = value.height,
            isLinear = value.isLinear,
            id = value.id,
            mediaFileUrl = value.mediaFileUrl,
            clickThroughUrl = value.clickThroughUrl,
            data = value.data,
        )

        // The surrogate's serializer decides the element names and which of the copied values
        // appear in the output.
        output.encodeSerializableValue(DefaultOverlayAdSurrogate.serializer(), serializable)
    }
}
