/*
 * Converts a PlayerEvent.CastStarted to and from a one-element structure holding the deviceName
 * string. The element is required but nullable: decoding fails when the key is absent, yet accepts
 * an explicit null and passes it to the event. Serialize always writes the element, null included,
 * so its output always satisfies the required check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object CastStartedSerializer : KSerializer<PlayerEvent.CastStarted> {

    override val descriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.CastStarted",
        null,
        1,
    ).apply {
        // Required, so bit 0x1 must be set by the end of deserialize.
        addElement("deviceName", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastStarted {
        val composite = decoder.beginStructure(descriptor)
        var input0: String? = null
        var bitMask0 = 0

        if (composite.decodeSequentially()) {
            // The nullable element call wraps StringSerializer so that a null device name is read
            // without failing.
            input0 = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
            bitMask0 = 0x1
        } else {
            // Loop through all the fields until we reach the end of the structure
            loop@ while (true) {
                when (val input = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // previousValue carries any value read from an earlier occurrence of the
                        // same key.
                        input0 = composite.decodeNullableSerializableElement(
                            descriptor,
                            input,
                            StringSerializer,
                            input0,
                        )
                        bitMask0 = bitMask0 or 0x1
                    }
                    else -> throw UnknownFieldException(input)
                }
            }
        }

        composite.endStructure(descriptor)

        // If deviceName never appeared, bitMask0 is 0 and 0 and 0b1 is 0, which differs from 0b1,
        // so a missing-field error is thrown for index 0.
        if (0b1 != bitMask0 and 0b1) {
            throwMissingFieldException(bitMask0, 0b1, descriptor)
        }

        return PlayerEvent.CastStarted(deviceName = input0)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastStarted) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.deviceName)

        composite.endStructure(descriptor)
    }
}
