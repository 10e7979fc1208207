/*
 * Encodes a ChapterFrame in one direction only. serialize copies all nine public fields into a
 * ChapterFrameSurrogate and hands it to that surrogate's generated serializer. The descriptor is
 * taken from the same surrogate serializer, so the shape it declares matches what is actually
 * written.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.ChapterFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ChapterFrameSerializer : KSerializer<ChapterFrame> {

    override val descriptor: SerialDescriptor = ChapterFrameSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ChapterFrame) {
        val surrogate = ChapterFrameSurrogate(
            chapterId = value.chapterId,
            startTimeMs = value.startTimeMs,
            endTimeMs = value.endTimeMs,
            startOffset = value.startOffset,
            endOffset = value.endOffset,
            subFrames = value.subFrames,
            subFrameCount = value.subFrameCount,
            id = value.id,
            type = value.type
        )

        encoder.encodeSerializableValue(ChapterFrameSurrogate.serializer(), surrogate)
    }

    /**
     * Decoding is not supported: any attempt to read a ChapterFrame ends here with
     * NotImplementedError, and the Nothing return type shows the function never returns normally.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing ChapterFrame not implemented")
    }
}
