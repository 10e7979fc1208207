/*
 * Writes a TextInformationFrame by copying its description, value, id and type into a
 * TextInformationFrameSurrogate and encoding that with the surrogate's generated serializer. The
 * descriptor is taken from that same serializer, so the declared shape matches what is written.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.TextInformationFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TextInformationFrameSerializer : KSerializer<TextInformationFrame> {
    override val descriptor = TextInformationFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder) =
        throw NotImplementedError("Deserializing of TextInformationFrame not implemented")

    override fun serialize(encoder: Encoder, value: TextInformationFrame) {
        TextInformationFrameSurrogate(
            description = value.description,
            value = value.value,
            id = value.id,
            type = value.type,
        ).also {
            encoder.encodeSerializableValue(TextInformationFrameSurrogate.serializer(), it)
        }
    }
}
