/*
 * Converts AdSurvey to and from a structure with two nullable string elements: uri at index 0 and
 * type at index 1. serialize writes both elements in index order. deserialize reads them either in
 * one fixed pass or by looping over the indices the format reports, and records each one in a bit
 * mask. It rejects input that lacks either element before it builds the AdSurvey.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.vast.AdSurvey
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdSurveySerializer : KSerializer<AdSurvey> {

    /**
     * The serial name is the class's qualified name, and requireNotNull fails when the object is
     * first set up if there is none. The order of the elements here fixes indices 0 and 1, which
     * both methods use.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(requireNotNull(AdSurvey::class.qualifiedName)) {
        element("uri", serialDescriptor<String?>())
        element("type", serialDescriptor<String?>())
    }

    override fun deserialize(decoder: Decoder): AdSurvey {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var uri: String? = null
        var type: String? = null
        // Bit mask of the elements that were read
        var seen = 0

        // When the format promises the elements in declared order, both are read directly and the
        // mask is set to 3 (bit 1 for uri plus bit 2 for type) without checking each one.
        if (compositeDecoder.decodeSequentially()) {
            uri = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            type = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            seen = 3
        } else {
            loop@ while (true) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> { break@loop }
                    0 -> {
                        // If the same index appears twice, it is read again, with the value read
                        // earlier passed as the previous value.
                        uri = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), uri)
                        seen = seen or 1
                    }
                    1 -> {
                        type = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), type)
                        seen = seen or 2
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // The structure is closed after every element has been read; the check for required
        // elements runs only after that.
        compositeDecoder.endStructure(descriptor)

        // Both elements are required, even when their values are null
        if ((seen and 3) != 3) {
            // Example: input with only uri leaves seen = 1; 1 and 3 gives 1, not 3, so type is
            // reported as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return AdSurvey(uri, type)
    }

    override fun serialize(encoder: Encoder, value: AdSurvey) {
        return encoder.encodeStructure(descriptor) {
            // Both elements are passed to the encoder, null values included, in the same index
            // order that deserialize uses.
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.uri)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.type)
        }
    }
}
