/*
 * Converts a play event to and from a structure with one required double element, "time". Decoding
 * reads it sequentially or by index, marks it in a bit mask, and raises a missing-field error when
 * it is absent, so the 0.0 initial value never reaches the event. Encoding always writes the time.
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
internal object PlaySerializer : KSerializer<PlayerEvent.Play> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Play",
        null,
        1,
    ).apply {
        addElement("time", isOptional = false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Play {
        // A primitive double cannot be null, so 0.0 serves as the placeholder. Whether the element
        // was read is tracked by seen, not by this value.
        var time: Double = 0.0
        // Bit mask of the elements that were read
        var seen = 0

        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            time = composite.decodeDoubleElement(descriptor, 0)
            seen = 1
        } else {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // If the key repeats, the later value overwrites the earlier one and the
                        // bit stays set.
                        time = composite.decodeDoubleElement(descriptor, 0)
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Example: the input {"time": 12.5} gives seen = 1 and an event with time 12.5, while {}
        // gives seen = 0 and throws instead of producing time 0.0.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return PlayerEvent.Play(time)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Play) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeDoubleElement(descriptor, 0, value.time)
        composite.endStructure(descriptor)
    }
}
