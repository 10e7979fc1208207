/*
 * Encodes a DurationChanged as a two-element structure of doubles, from at index 0 and to at index
 * 1. serialize writes both elements in index order. deserialize reads them in one pass when the
 * decoder supports sequential decoding; otherwise it loops over the element indices the decoder
 * reports and sets one bit per field seen. A final mask check rejects input that lacks either
 * field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent.DurationChanged
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("unused")
@OptIn(InternalSerializationApi::class)
internal object DurationChangedSerializer : KSerializer<DurationChanged> {
    /**
     * Both elements are declared required, and their indices 0 and 1 must match the indices used
     * in both methods.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.DurationChanged", null, 2).apply {
        addElement("from", false)
        addElement("to", false)
    }

    override fun deserialize(decoder: Decoder): DurationChanged {
        val localDesc = descriptor
        var bitMask0 = 0
        var from: Double = 0.0
        var to: Double = 0.0
        val localInput = decoder.beginStructure(localDesc)
        if (localInput.decodeSequentially()) {
            from = localInput.decodeDoubleElement(localDesc, 0)
            to = localInput.decodeDoubleElement(localDesc, 1)
            // Sequential mode reads every element, so both bits are set at once: 1 or 2 = 3.
            bitMask0 = 1 or 2
        } else {
            loop@ while (true) {
                // Fields may come in any order. A repeated field overwrites the earlier value, and
                // an index outside 0 and 1 throws UnknownFieldException.
                when (val elem = localInput.decodeElementIndex(localDesc)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        from = localInput.decodeDoubleElement(localDesc, 0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        to = localInput.decodeDoubleElement(localDesc, 1)
                        bitMask0 = bitMask0 or 2
                    }
                    else -> throw UnknownFieldException(elem)
                }
            }
        }
        // endStructure runs before the mask check, so the decoder finishes the structure even when
        // the check then fails.
        localInput.endStructure(localDesc)
        // Example: input holding only "from" leaves bitMask0 = 1; 3 and 1 = 1, which differs from
        // 3, so the missing "to" is reported and nothing is built.
        if (0b00000011 != (0b00000011 and bitMask0)) throwMissingFieldException(bitMask0, 0b00000011, localDesc)
        return DurationChanged(
            from = from,
            to = to
        )
    }

    override fun serialize(encoder: Encoder, value: DurationChanged) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)
        output.encodeDoubleElement(localDesc, 0, value.from)
        output.encodeDoubleElement(localDesc, 1, value.to)
        output.endStructure(localDesc)
    }
}
