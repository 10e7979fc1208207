/*
 * Encodes an ID3 comment frame by copying its language, description, text, id and type into a
 * serializable surrogate and writing that, so the encoded shape is the surrogate's. Decoding is
 * not supported: deserialize always throws NotImplementedError.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.CommentFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CommentFrameSerializer : KSerializer<CommentFrame> {
    /**
     * The descriptor is borrowed from the surrogate so that it describes exactly what serialize
     * writes.
     */
    override val descriptor = CommentFrameSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: CommentFrame) {
        val surrogate = CommentFrameSurrogate(
            language = value.language,
            description = value.description,
            text = value.text,
            id = value.id,
            type = value.type
        )

        encoder.encodeSerializableValue(CommentFrameSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing CommentFrame not implemented")
    }
}
