/*
 * Encodes an ID3 chapter table-of-contents frame by copying its fields into ChapterTocFrameData
 * and writing that with its generated serializer; decoding throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.ChapterTocFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ChapterTocFrameSerializer : KSerializer<ChapterTocFrame> {
    /**
     * The descriptor is taken from ChapterTocFrameData, which is the shape that serialize writes.
     */
    override val descriptor: SerialDescriptor = ChapterTocFrameData.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ChapterTocFrame) {
        // Sub-frames are gathered by index: a subFrameCount of 3 yields getSubFrame(0),
        // getSubFrame(1) and getSubFrame(2). A null at any index throws NullPointerException.
        val serializableValue = ChapterTocFrameData(
            elementId = value.elementId,
            isRoot = value.isRoot,
            isOrdered = value.isOrdered,
            children = value.children,
            subFrames = Array(size = value.subFrameCount, init = { i -> value.getSubFrame(i)!! }),
            subFrameCount = value.subFrameCount,
            id = value.id,
            type = value.type,
        )
        encoder.encodeSerializableValue(serializer = ChapterTocFrameData.serializer(), value = serializableValue)
    }

    override fun deserialize(decoder: Decoder): Nothing =
        throw NotImplementedError("Deserializing ChapterTocFrame not implemented")
}
