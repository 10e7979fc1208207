/*
 * Converts an AdSource to and from a two-element structure: "type", an AdSourceType handled by its
 * own serializer, and "tag", a string. Both elements are required. Decoding either reads the
 * elements in order, when the decoder allows it, or loops over indices and records each seen
 * element in a bit mask that is checked before construction. Encoding writes the two elements in
 * descriptor order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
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
 * Serializer for [AdSource]
 */
@OptIn(InternalSerializationApi::class)
internal object AdSourceSerializer : KSerializer<AdSource> {
    /**
     * Element indices 0 and 1 here are the ones deserialize and serialize use, so reordering the
     * elements means changing both methods.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.advertising.AdSource", null, 2).apply {
            addElement("type", false)
            addElement("tag", false)
        }

    @Suppress("ComplexMethod", "NullableTypeParameterInDestructuringDeclaration")
    override fun deserialize(decoder: Decoder): AdSource {
        val output = decoder.beginStructure(descriptor)
        var bitField0: Int
        var type: AdSourceType? = null
        var tag: String? = null
        // In sequential mode the decoder promises every element in index order, so both are read
        // directly and the mask is set to 3 (bits 1 and 2) without tracking.
        if (output.decodeSequentially()) {
            bitField0 = 3
            type = output.decodeSerializableElement(descriptor, 0, AdSourceType.serializer())
            tag = output.decodeStringElement(descriptor, 1)
        } else {
            var input = true
            bitField0 = 0
            while (input) {
                // Element 0 sets bit 1 and element 1 sets bit 2; an index outside the descriptor
                // raises UnknownFieldException.
                when (val element = output.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        input = false
                    }
                    0 -> {
                        bitField0 = bitField0 or 1
                        type = output.decodeSerializableElement(descriptor, 0, AdSourceType.serializer(), type)
                    }
                    1 -> {
                        bitField0 = bitField0 or 2
                        tag = output.decodeStringElement(descriptor, 1)
                    }
                    else -> throw UnknownFieldException(element)
                }
            }
        }
        output.endStructure(descriptor)
        // Example: input with only "type" leaves bitField0 at 1, and 1 and 3 is 1, so a
        // missing-field error naming "tag" is thrown before any AdSource is built.
        if ((bitField0 and 3) != 3) {
            throwMissingFieldException(bitField0, 3, descriptor)
        }
        return AdSource(requireNotNull(type), requireNotNull(tag))
    }

    override fun serialize(encoder: Encoder, value: AdSource) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, AdSourceType.serializer(), value.type)
        output.encodeStringElement(descriptor, 1, value.tag)
        output.endStructure(descriptor)
    }
}
