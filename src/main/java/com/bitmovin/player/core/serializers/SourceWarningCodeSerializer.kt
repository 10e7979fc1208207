/*
 * Serializer that writes a SourceWarningCode as a plain string primitive taken from its value
 * property. Deserialization always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.SourceWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [SourceWarningCode].
 *
 * Deserialization is not implemented and any attempt to deserialize a [SourceWarningCode] will
 * throw a [NotImplementedError].
 */
internal object SourceWarningCodeSerializer : KSerializer<SourceWarningCode> {

    /**
     * A string primitive descriptor means formats expect a bare string rather than an object
     * wrapping the code.
     */
    override val descriptor = PrimitiveSerialDescriptor(
        serialName = "SourceWarningCode",
        kind = PrimitiveKind.STRING,
    )

    override fun serialize(encoder: Encoder, value: SourceWarningCode) {
        // Only the code's value string is written, so no other property of the warning code
        // appears in the output.
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserialization of SourceWarningCode not implemented")
    }
}
