/*
 * Converts PlayerEvent.VideoSizeChanged to and from a structure of three required elements:
 * integer width, integer height and float aspectRatio. serialize writes them in index order.
 * deserialize reads them either in sequence or by reported index, tracks which arrived in a bit
 * mask, and fails unless all three were seen. The zero defaults therefore never reach a returned
 * event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object VideoSizeChangedSerializer : KSerializer<PlayerEvent.VideoSizeChanged> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.bitmovin.player.api.event.PlayerEvent.VideoSizeChanged",
        generatedSerializer = null,
        elementsCount = 3).apply {
        addElement("width", isOptional = false)
        addElement("height", isOptional = false)
        addElement("aspectRatio", isOptional = false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.VideoSizeChanged {
        val localDecoder = decoder.beginStructure(descriptor)
        var width = 0
        var height = 0
        var aspectRatio = 0f

        var flag = true
        // Bits 0x1, 0x2 and 0x4 stand for width, height and aspectRatio. 0x7 means all three were
        // read.
        var seenMask = 0

        // Sequential decoding guarantees all three elements in declared order, so the mask is set
        // to full without checking.
        if (localDecoder.decodeSequentially()) {
            width = localDecoder.decodeIntElement(descriptor, 0)
            height = localDecoder.decodeIntElement(descriptor, 1)
            aspectRatio = localDecoder.decodeFloatElement(descriptor, 2)
            seenMask = 0x7
        } else {
            while (flag) {
                when (val index = localDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> flag = false
                    0 -> {
                        width = localDecoder.decodeIntElement(descriptor, 0)
                        seenMask = seenMask or 0x1
                    }
                    1 -> {
                        height = localDecoder.decodeIntElement(descriptor, 1)
                        seenMask = seenMask or 0x2
                    }
                    2 -> {
                        aspectRatio = localDecoder.decodeFloatElement(descriptor, 2)
                        seenMask = seenMask or 0x4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        localDecoder.endStructure(descriptor)
        // Example: width and aspectRatio without height gives 0x1 or 0x4 = 0x5, which is not 0x7,
        // so height is reported missing.
        if ((seenMask and 0x7) != 0x7) {
            throwMissingFieldException(seenMask, 0x7, descriptor)
        }
        return PlayerEvent.VideoSizeChanged(width = width, height = height, aspectRatio = aspectRatio)
    }

    /**
     * Indices 0, 1 and 2 must stay in step with the descriptor's element order and with
     * deserialize.
     */
    override fun serialize(encoder: Encoder, value: PlayerEvent.VideoSizeChanged) {
        val localEncoder = encoder.beginStructure(descriptor)
        localEncoder.encodeIntElement(descriptor, 0, value.width)
        localEncoder.encodeIntElement(descriptor, 1, value.height)
        localEncoder.encodeFloatElement(descriptor, 2, value.aspectRatio)
        localEncoder.endStructure(descriptor)
    }
}
