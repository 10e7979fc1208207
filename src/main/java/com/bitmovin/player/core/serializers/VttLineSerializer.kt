/*
 * Encodes a VttLine as a float for a LineValue and as the string "auto" for any other variant, so
 * the written kind varies per value. Decoding is unsupported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.media.subtitle.vtt.VttLine
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object VttLineSerializer : KSerializer<VttLine> {

    override fun serialize(encoder: Encoder, value: VttLine) {
        when (value) {
            is VttLine.LineValue -> encoder.encodeFloat(value.number)
            else -> encoder.encodeString("auto")
        }
    }

    /**
     * The descriptor is taken from VttLine's generated serializer.
     */
    override val descriptor: SerialDescriptor = VttLine.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing VttLine not implemented")
    }
}
