/*
 * Writes a VTT position as either a number or the string "auto", choosing by its runtime subtype;
 * decoding throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.media.subtitle.vtt.VttPosition
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object VttPositionSerializer : KSerializer<VttPosition> {
    /**
     * The descriptor is taken from VttPosition's generated serializer, while serialize writes a
     * bare double or string.
     */
    override val descriptor: SerialDescriptor = VttPosition.serializer().descriptor

    override fun serialize(encoder: Encoder, value: VttPosition) {
        // Only PositionValue is written as a double, so a number of 50.0 comes out as 50.0. Every
        // other subtype is written as "auto", with none of its fields.
        when (value) {
            is VttPosition.PositionValue -> {
                encoder.encodeDouble(value.number)
            }

            else -> {
                encoder.encodeString("auto")
            }
        }
    }

    override fun deserialize(decoder: Decoder): Nothing =
        throw NotImplementedError("Deserializing VttPosition not implemented")
}
