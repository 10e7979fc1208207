/*
 * Encodes an OfflineWarningCode as a single string taken from its value property, described as a
 * primitive STRING kind named OfflineWarningCode; decoding always throws NotImplementedError.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.OfflineWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [OfflineWarningCode]
 */
internal object OfflineWarningCodeSerializer : KSerializer<OfflineWarningCode> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OfflineWarningCode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserialization of OfflineWarningCode not implemented")
    }

    override fun serialize(encoder: Encoder, value: OfflineWarningCode) {
        // Only the string is written, so no type name or wrapper structure appears in the output.
        encoder.encodeString(value.value)
    }
}
