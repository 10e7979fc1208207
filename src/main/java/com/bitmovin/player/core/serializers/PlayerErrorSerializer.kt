/*
 * Reads and writes PlayerEvent.Error as a two-element structure made of a code and a message. The
 * code goes through PlayerErrorCodeSerializer and the message is a plain string. Both elements are
 * required. deserialize records each element it sees in a bitmask and throws a missing-field error
 * if either is absent. serialize always writes both.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.PlayerErrorCode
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
internal object PlayerErrorSerializer : KSerializer<PlayerEvent.Error> {

    /**
     * The false flag marks both elements as required, and index 0 is code while index 1 is
     * message.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Error", null, 2).apply {
        addElement("code", false)
        addElement("message", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Error {
        val composite = decoder.beginStructure(descriptor)
        var code: PlayerErrorCode? = null
        var message: String? = null
        // Bit 1 records that code was read and bit 2 records that message was read, and the check
        // after decoding relies on exactly this layout.
        var bitMask0 = 0
        if (composite.decodeSequentially()) {
            // Sequential formats deliver every element in declaration order
            code = composite.decodeSerializableElement(descriptor, 0, PlayerErrorCodeSerializer, null)
            message = composite.decodeStringElement(descriptor, 1)
            // Sequential decoding always reads both elements, so both bits are set at once.
            bitMask0 = 3
        } else {
            loop@ while (true) {
                when (val decodeElementIndex = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        code = composite.decodeSerializableElement(descriptor, decodeElementIndex, PlayerErrorCodeSerializer, code)
                        bitMask0 = bitMask0 or 1
                    }

                    1 -> {
                        message = composite.decodeStringElement(descriptor, decodeElementIndex)
                        bitMask0 = bitMask0 or 2
                    }

                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }

        composite.endStructure(descriptor)
        // The and-operation is evaluated before the comparison. For example, if only message
        // arrived, bitMask0 is 2, 2 and 3 is 2, which is not 3, so the code element is reported as
        // missing.
        if (3 != bitMask0 and 3) throwMissingFieldException(bitMask0, 3, descriptor)
        return PlayerEvent.Error(
            code = code!!,
            message = message!!,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Error) {
        val output = encoder.beginStructure(descriptor)
        // Both elements are written unconditionally because neither has a default to skip.
        output.encodeSerializableElement(descriptor, 0, PlayerErrorCodeSerializer, value.code)
        output.encodeStringElement(descriptor, 1, value.message)
        output.endStructure(descriptor)
    }
}
