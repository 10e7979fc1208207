/*
 * Encodes and decodes a universal ad id as two nullable strings, idRegistry at index 0 and value
 * at index 1. Neither element is marked optional, so both keys must appear on decode even when
 * they are null. Serialize always writes both, nulls included.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.vast.UniversalAdId
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object UniversalAdIdSerializer : KSerializer<UniversalAdId> {
    override val descriptor = buildClassSerialDescriptor(UniversalAdId::class.qualifiedName.orEmpty()) {
        element<String?>("idRegistry")
        element<String?>("value")
    }

    override fun deserialize(decoder: Decoder): UniversalAdId = decoder.decodeStructure(descriptor) {
        var idRegistry: String? = null
        var value: String? = null
        // bit mask of the decoded elements
        var seen = 0

        // A repeated key overwrites the earlier string, and any index other than 0 or 1 throws.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    idRegistry = decodeNullableSerializableElement(descriptor, 0, String.serializer(), idRegistry)
                    seen = seen or 1
                }
                1 -> {
                    value = decodeNullableSerializableElement(descriptor, 1, String.serializer(), value)
                    seen = seen or 2
                }
                else -> throw SerializationException("Unexpected index: $index")
            }
        }

        // Mask 3 requires both keys. Input with only value gives seen = 2, and 2 and 3 = 2, which
        // is not 3, so idRegistry is reported missing. An explicit null still counts as present.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        UniversalAdId(idRegistry, value)
    }

    /**
     * Both elements are written unconditionally, so the output always satisfies the presence check
     * in deserialize.
     */
    override fun serialize(encoder: Encoder, value: UniversalAdId) = encoder.encodeStructure(descriptor) {
        encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.idRegistry)
        encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.value)
    }
}
