/*
 * Writes a PlayerWarningCode as a bare integer taken from its value property, so the output holds
 * only the number with no wrapping object; reading one back throws NotImplementedError.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PlayerWarningCodeSerializer : KSerializer<PlayerWarningCode> {
    /**
     * The INT kind declares the primitive shape that serialize emits through encodeInt.
     */
    override val descriptor = PrimitiveSerialDescriptor(serialName = "PlayerWarningCode", kind = PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: PlayerWarningCode) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): Nothing =
        throw NotImplementedError("Deserialization of PlayerWarningCode not implemented")
}
