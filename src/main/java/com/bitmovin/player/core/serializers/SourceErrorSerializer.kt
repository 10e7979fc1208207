/*
 * Reads and writes SourceEvent.Error as a required code and message pair. The code passes through
 * SourceErrorCodeSerializer and the message is encoded as a string. Decoding follows the same
 * pattern as the player error serializer: a bitmask tracks which elements arrived, and decoding
 * fails with a missing-field error unless both bits are set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.SourceEvent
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
internal object SourceErrorSerializer : KSerializer<SourceEvent.Error> {

    /**
     * Both elements are declared non-optional, and the indices 0 for code and 1 for message are
     * shared by deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.Error", null, 2).apply {
        addElement("code", false)
        addElement("message", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.Error {
        val composite = decoder.beginStructure(descriptor)
        var code: SourceErrorCode? = null
        var message: String? = null
        // Bit 1 stands for code and bit 2 for message. A value of 3 means the structure is
        // complete.
        var bitMask0 = 0
        if (composite.decodeSequentially()) {
            // Sequential formats deliver every element in declaration order
            code = composite.decodeSerializableElement(descriptor, 0, SourceErrorCodeSerializer, null)
            message = composite.decodeStringElement(descriptor, 1)
            // The sequential path reads both elements in fixed order, so the mask is set straight
            // to 3.
            bitMask0 = 3
        } else {
            loop@ while (true) {
                when (val decodeElementIndex = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // The current code is passed as the previous value, so a repeated code
                        // element replaces the earlier one.
                        code = composite.decodeSerializableElement(descriptor, decodeElementIndex, SourceErrorCodeSerializer, code)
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
        // Example: input holding only code leaves bitMask0 at 1, and 1 and 3 is 1, not 3, so
        // message is reported as missing before any object is built.
        if (3 != bitMask0 and 3) throwMissingFieldException(bitMask0, 3, descriptor)
        return SourceEvent.Error(
            code = code!!,
            message = message!!,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Error) {
        val output = encoder.beginStructure(descriptor)
        // No default check is made, so every encoded error contains both code and message.
        output.encodeSerializableElement(descriptor, 0, SourceErrorCodeSerializer, value.code)
        output.encodeStringElement(descriptor, 1, value.message)
        output.endStructure(descriptor)
    }
}
