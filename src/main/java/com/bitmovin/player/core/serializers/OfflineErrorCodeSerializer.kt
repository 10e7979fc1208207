/*
 * Encodes an OfflineErrorCode as the single int held in its value property; decoding is not
 * supported and always throws NotImplementedError.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.OfflineErrorCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OfflineErrorCodeSerializer : KSerializer<OfflineErrorCode> {
    /**
     * The primitive int kind makes formats write a bare number rather than a nested object.
     */
    override val descriptor = PrimitiveSerialDescriptor("OfflineErrorCode", PrimitiveKind.INT)
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserialization of OfflineErrorCode not implemented")
    }

    override fun serialize(encoder: Encoder, value: OfflineErrorCode) {
        encoder.encodeInt(value.value)
    }
}
