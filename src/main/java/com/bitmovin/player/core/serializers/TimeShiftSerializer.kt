/*
 * Reads and writes PlayerEvent.TimeShift as two required doubles, position and target. deserialize
 * tracks the elements it has seen in a bitmask and rejects input missing either one. serialize
 * always writes both values in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object TimeShiftSerializer : KSerializer<PlayerEvent.TimeShift> {

    /**
     * Neither element is optional, so a missing position or target is treated as an error rather
     * than filled with a default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.TimeShift", null, 2).apply {
        addElement("position", false)
        addElement("target", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.TimeShift {
        val composite = decoder.beginStructure(descriptor)
        // These zeros are only placeholders, because the mask check rejects any input where they
        // were not overwritten.
        var position: Double = 0.0
        var target: Double = 0.0
        // Bit 1 marks position as seen and bit 2 marks target as seen.
        var bitMask0 = 0
        if (composite.decodeSequentially()) {
            // Sequential formats deliver every element in declaration order
            position = composite.decodeDoubleElement(descriptor, 0)
            target = composite.decodeDoubleElement(descriptor, 1)
            // The sequential path reads both doubles, so both bits are set together.
            bitMask0 = 3
        } else {
            loop@ while (true) {
                // Elements may arrive in any order. Index 0 is position, index 1 is target, and
                // any other index throws UnknownFieldException.
                when (val decodeElementIndex = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        position = composite.decodeDoubleElement(descriptor, decodeElementIndex)
                        bitMask0 = bitMask0 or 1
                    }

                    1 -> {
                        target = composite.decodeDoubleElement(descriptor, decodeElementIndex)
                        bitMask0 = bitMask0 or 2
                    }

                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }

        composite.endStructure(descriptor)
        // Example: input with only target gives bitMask0 = 2, 2 and 3 = 2, which is not 3, so the
        // missing-field exception names position.
        if (3 != bitMask0 and 3) throwMissingFieldException(bitMask0, 3, descriptor)
        return PlayerEvent.TimeShift(
            position = position,
            target = target,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.TimeShift) {
        val output = encoder.beginStructure(descriptor)
        // Position is written before target to match the descriptor indices.
        output.encodeDoubleElement(descriptor, 0, value.position)
        output.encodeDoubleElement(descriptor, 1, value.target)
        output.endStructure(descriptor)
    }
}
