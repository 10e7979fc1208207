// UnknownFieldException is only published for generated serializers, not public.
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

/**
 * Serializer for PlayerEvent.Paused with one required element, "time", which is written and read
 * as a primitive double.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PausedEventSerializer : KSerializer<PlayerEvent.Paused> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Paused",
        null,
        1,
    ).apply {
        // With isOptional false, an input that lacks "time" is rejected instead of producing a
        // Paused with the placeholder value.
        addElement("time", false)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Paused) {
        val output = encoder.beginStructure(descriptor)
        // Index 0 is the only element index in the descriptor, so both encoding and decoding
        // address "time" through it.
        output.encodeDoubleElement(descriptor, 0, value.time)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Paused {
        val input = decoder.beginStructure(descriptor)

        var field1: Double
        // 0.0 is only a placeholder that gives the variable a definite value. The bit check
        // decides whether it was actually read.
        field1 = 0.0
        var bitField0 = 0

        // Sequential formats supply "time" directly at index 0, so bit 0 is set without a loop.
        if (input.decodeSequentially()) {
            field1 = input.decodeDoubleElement(descriptor, 0)
            bitField0 = 0x00000001
        } else {
            var decoding = true
            while (decoding) {
                // Formats that report indices are polled until DECODE_DONE. An unexpected index
                // throws UnknownFieldException, and a repeated "time" overwrites the earlier
                // value.
                val idx: Int = input.decodeElementIndex(descriptor)
                when (idx) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        bitField0 = bitField0 or 0x00000001
                        field1 = input.decodeDoubleElement(descriptor, 0)
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        input.endStructure(descriptor)
        // An empty input leaves bitField0 at 0, so this check throws. A Paused with time 0.0 is
        // therefore built only when the input really held 0.0.
        if (0b1 != bitField0 and 0b1) throwMissingFieldException(bitField0, 0b1, descriptor)
        return PlayerEvent.Paused(field1)
    }
}
