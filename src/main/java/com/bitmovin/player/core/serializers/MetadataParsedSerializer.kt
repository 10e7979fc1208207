/*
 * Converts SourceEvent.MetadataParsed to and from a structure with a Metadata element and a string
 * "type". Metadata is resolved only through the format's contextual serializers, because
 * metadataSerializer() gives no fallback. A module without a Metadata entry therefore cannot
 * handle this element in either direction. Decoding tracks the two required fields in a bit mask
 * and rejects input missing either one. Encoding writes both in descriptor order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object MetadataParsedSerializer : KSerializer<SourceEvent.MetadataParsed> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.MetadataParsed") {
        // The element's descriptor comes from the contextual serializer, so it describes a
        // contextual kind rather than any concrete Metadata layout.
        element("metadata", metadataSerializer().descriptor)
        element<String>("type")
    }

    // Metadata has no serializer of its own, it must be registered in the serializers module
    private fun metadataSerializer() = ContextualSerializer(Metadata::class, null, arrayOf())

    override fun deserialize(decoder: Decoder): SourceEvent.MetadataParsed {
        return decoder.decodeStructure(descriptor) {
            var metadata: Metadata? = null
            var type: String? = null
            // Bit 1 marks metadata and bit 2 marks type; only a value of 3 lets decoding finish.
            var seen = 0

            if (decodeSequentially()) {
                metadata = decodeSerializableElement(descriptor, 0, metadataSerializer())
                // "type" is a plain string element, so it is read directly without a nested
                // serializer.
                type = decodeStringElement(descriptor, 1)
                seen = 3
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            // Passing the current metadata as the previous value hands a repeated
                            // key to the decoder together with the earlier result.
                            metadata = decodeSerializableElement(descriptor, 0, metadataSerializer(), metadata)
                            seen = seen or 1
                        }
                        1 -> {
                            // A repeated "type" key simply overwrites the earlier string.
                            type = decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        CompositeDecoder.DECODE_DONE -> {
                            break@loop
                        }
                        else -> {
                            // Indices beyond 1 are not part of the descriptor, so decoding fails
                            // on them.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }

            // Both fields are required
            if ((seen and 3) != 3) {
                // For example, input with only "metadata" ends with seen at 1. Since 1 and 3 is 1,
                // not 3, decoding fails and reports the missing "type" field.
                throwMissingFieldException(seen, 3, descriptor)
            }

            // Both assertions hold because the mask check has confirmed that each field was
            // assigned.
            SourceEvent.MetadataParsed(metadata!!, type!!)
        }
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.MetadataParsed) {
        encoder.encodeStructure(descriptor) {
            // Metadata must come first and type second to match the descriptor indices.
            encodeSerializableElement(descriptor, 0, metadataSerializer(), value.metadata)
            encodeStringElement(descriptor, 1, value.type)
        }
    }
}
