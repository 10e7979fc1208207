// UnknownFieldException is only published for generated serializers, not public.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.SeekPosition
import kotlinx.serialization.ContextualSerializer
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
 * Serializer for PlayerEvent.Seek with two required SeekPosition elements, "from" and "to". Their
 * serializer is not fixed here but is looked up at run time through ContextualSerializer, so the
 * format's serializers module has to provide one for SeekPosition.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SeekEventSerializer : KSerializer<PlayerEvent.Seek> {
    /**
     * The element count of 2 pairs with the two addElement calls, which give index 0 to "from" and
     * index 1 to "to".
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Seek",
        null,
        2,
    ).apply {
        addElement("from", false)
        addElement("to", false)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Seek) {
        val output = encoder.beginStructure(descriptor)
        // The ContextualSerializer has no fallback (null) and no type-argument serializers, so
        // encoding depends entirely on the contextual lookup for SeekPosition succeeding.
        output.encodeSerializableElement(descriptor, 0, ContextualSerializer(SeekPosition::class, null, emptyArray()), value.from)
        output.encodeSerializableElement(descriptor, 1, ContextualSerializer(SeekPosition::class, null, emptyArray()), value.to)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Seek {
        val input = decoder.beginStructure(descriptor)

        // Both fields are nullable only so they can start empty before decoding. They are non-null
        // by the time they reach the constructor.
        var field1: SeekPosition? = null
        var field2: SeekPosition? = null
        var bitField0 = 0

        if (input.decodeSequentially()) {
            field1 = input.decodeSerializableElement(descriptor, 0, ContextualSerializer(SeekPosition::class, null, emptyArray()))
            field2 = input.decodeSerializableElement(descriptor, 1, ContextualSerializer(SeekPosition::class, null, emptyArray()))
            // Sequential decoding reads both positions in index order and marks both bits
            // together, giving 0b11.
            bitField0 = 0b00000011
        } else {
            var decoding = true
            while (decoding) {
                val idx: Int = input.decodeElementIndex(descriptor)
                when (idx) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        bitField0 = bitField0 or 0b00000001
                        // The previous "from" value is passed as the old value, so a repeated
                        // element is decoded against what was read before.
                        field1 = input.decodeSerializableElement(descriptor, 0, ContextualSerializer(SeekPosition::class, null, emptyArray()), field1)
                    }
                    1 -> {
                        bitField0 = bitField0 or 0b00000010
                        field2 = input.decodeSerializableElement(descriptor, 1, ContextualSerializer(SeekPosition::class, null, emptyArray()), field2)
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        input.endStructure(descriptor)
        // Both bits must be set. For example, input holding only "to" gives 0b10, and 0b10 and
        // 0b11 ≠ 0b11, so the call throws and reports "from" as missing.
        if (0b11 != bitField0 and 0b11) throwMissingFieldException(bitField0, 0b11, descriptor)
        // The `!!` assertions come after the check above, which ensures both positions were
        // decoded through a non-null SeekPosition serializer.
        return PlayerEvent.Seek(field1!!, field2!!)
    }
}
