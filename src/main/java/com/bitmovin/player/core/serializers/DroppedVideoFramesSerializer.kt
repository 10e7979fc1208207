/*
 * Converts a DroppedVideoFrames event to and from a structure of two required numbers: an Int
 * "droppedFrames" and a Double "elapsedTime". Decoding reads them in order or through an index
 * loop that sets one bit per element, and it builds the event only when both bits are present.
 * Encoding writes the two numbers in descriptor order.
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

/**
 * Serializer for [PlayerEvent.DroppedVideoFrames]
 */
@OptIn(InternalSerializationApi::class)
internal object DroppedVideoFramesSerializer : KSerializer<PlayerEvent.DroppedVideoFrames> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.bitmovin.player.api.event.PlayerEvent.DroppedVideoFrames",
            null,
            2,
        ).apply {
            addElement("droppedFrames", false)
            addElement("elapsedTime", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.DroppedVideoFrames {
        val output = decoder.beginStructure(descriptor)
        // These are vals assigned exactly once on each branch, which is why the loop first decodes
        // into separate mutable locals.
        val droppedFrames: Int
        val elapsedTime: Double
        var bitField0: Int
        if (output.decodeSequentially()) {
            bitField0 = 3
            droppedFrames = output.decodeIntElement(descriptor, 0)
            elapsedTime = output.decodeDoubleElement(descriptor, 1)
        } else {
            var input = true
            // The 0 and 0.0 start values never reach the constructor: if an element is missing,
            // the mask check below throws first.
            var droppedFrames2 = 0
            bitField0 = 0
            var elapsedTime2 = 0.0
            while (input) {
                // An index beyond 1 raises UnknownFieldException; a repeated key overwrites the
                // earlier number.
                when (val index = output.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        input = false
                    }
                    0 -> {
                        droppedFrames2 = output.decodeIntElement(descriptor, 0)
                        bitField0 = bitField0 or 1
                    }
                    1 -> {
                        bitField0 = bitField0 or 2
                        elapsedTime2 = output.decodeDoubleElement(descriptor, 1)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            droppedFrames = droppedFrames2
            elapsedTime = elapsedTime2
        }
        output.endStructure(descriptor)
        // Example: input with only "droppedFrames" leaves the mask at 1, and 1 and 3 is 1, not 3,
        // so a missing-field error naming "elapsedTime" is thrown.
        if ((bitField0 and 3) != 3) {
            throwMissingFieldException(bitField0, 3, descriptor)
        }
        return PlayerEvent.DroppedVideoFrames(droppedFrames, elapsedTime)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.DroppedVideoFrames) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.droppedFrames)
        output.encodeDoubleElement(descriptor, 1, value.elapsedTime)
        output.endStructure(descriptor)
    }
}
