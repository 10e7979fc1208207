/*
 * Converts DrmData to and from a two-element structure: a byte array "data" and a DrmData.Type
 * "type". Both elements are required. Decoding records which ones arrived in a bit mask and
 * rejects input missing either one before it builds the object. Encoding always writes both, in
 * descriptor order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.DrmData
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object DrmDataSerializer : KSerializer<DrmData> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.drm.DrmData") {
        element<ByteArray>("data")
        element<DrmData.Type>("type")
    }

    override fun deserialize(decoder: Decoder): DrmData {
        return decoder.decodeStructure(descriptor) {
            var data: ByteArray? = null
            var type: DrmData.Type? = null
            // Bit mask of decoded fields: 1 means data, 2 means type, and 3 means both are
            // present.
            var seen = 0

            if (decodeSequentially()) {
                data = decodeSerializableElement(descriptor, 0, ByteArraySerializer())
                type = decodeSerializableElement(descriptor, 1, serializer<DrmData.Type>())
                // Sequential mode delivers every element, so both bits are set at once.
                seen = 3
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            // The earlier value is passed along, so a duplicate "data" key goes to
                            // the decoder together with what was already read.
                            data = decodeSerializableElement(descriptor, 0, ByteArraySerializer(), data)
                            seen = seen or 1
                        }
                        1 -> {
                            type = decodeSerializableElement(descriptor, 1, serializer<DrmData.Type>(), type)
                            seen = seen or 2
                        }
                        CompositeDecoder.DECODE_DONE -> {
                            break@loop
                        }
                        else -> {
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }

            // Both fields are required
            if ((seen and 3) != 3) {
                // For example, input holding only "type" leaves seen at 2. Since 2 and 3 is 2, not
                // 3, decoding fails and reports the field whose bit is missing.
                throwMissingFieldException(seen, 3, descriptor)
            }

            // The mask check above guarantees that both variables were assigned, so the non-null
            // assertions hold here.
            DrmData(data!!, type!!)
        }
    }

    override fun serialize(encoder: Encoder, value: DrmData) {
        encoder.encodeStructure(descriptor) {
            // Indices 0 and 1 must match the element order declared in the descriptor.
            encodeSerializableElement(descriptor, 0, ByteArraySerializer(), value.data)
            encodeSerializableElement(descriptor, 1, serializer<DrmData.Type>(), value.type)
        }
    }
}
