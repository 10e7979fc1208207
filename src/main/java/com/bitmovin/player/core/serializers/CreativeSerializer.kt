/*
 * Encodes and decodes a VAST creative as a structure of three elements: id, adId and
 * universalAdId. All three are nullable, yet all are registered as required. Strings use the
 * built-in String serializer, while universalAdId goes through a ContextualSerializer, so the
 * format's serializers module must provide a serializer for UniversalAdId. Decoding fills three
 * locals and a bitmask, checks that every element was present, and only then constructs the
 * Creative.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.UniversalAdId
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [Creative].
 */
@OptIn(InternalSerializationApi::class)
object CreativeSerializer : KSerializer<Creative> {

    /**
     * Element indices 0, 1 and 2 follow the order registered here, and serialize, deserialize and
     * the bitmask bits all depend on that order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.advertising.vast.Creative",
        null,
        3
    ).apply {
        addElement("id", false)
        addElement("adId", false)
        addElement("universalAdId", false)
    }

    override fun serialize(encoder: Encoder, value: Creative) {
        // A new instance is created on each call, and it looks up the real UniversalAdId
        // serializer in the encoder's serializers module.
        val universalAdIdSerializer = ContextualSerializer(UniversalAdId::class)

        encoder.beginStructure(descriptor).run {
            // Nullable encoding lets a null id pass through as null instead of failing.
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.id)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.adId)
            encodeNullableSerializableElement(descriptor, 2, universalAdIdSerializer, value.universalAdId)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): Creative {
        val universalAdIdSerializer = ContextualSerializer(UniversalAdId::class)

        var seen0 = 0
        var field0: String? = null
        var field1: String? = null
        var field2: UniversalAdId? = null

        decoder.run {
            beginStructure(descriptor).run {
                if (decodeSequentially()) {
                    field0 = decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                    field1 = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                    field2 = decodeNullableSerializableElement(descriptor, 2, universalAdIdSerializer, null)
                    // Sequential mode reads every element, so all three bits are set at once.
                    seen0 = 0b111
                } else loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> break@loop
                        0 -> {
                            // If an index repeats, the later value replaces the field, and the
                            // earlier one is passed as the previous value.
                            field0 = decodeNullableSerializableElement(descriptor, 0, String.serializer(), field0)
                            seen0 = seen0 or 0x1
                        }
                        1 -> {
                            field1 = decodeNullableSerializableElement(descriptor, 1, String.serializer(), field1)
                            seen0 = seen0 or 0x2
                        }
                        2 -> {
                            field2 = decodeNullableSerializableElement(descriptor, 2, universalAdIdSerializer, field2)
                            seen0 = seen0 or 0x4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)
                // Mask 7 requires bits 0 to 2. For example, input with only id and universalAdId
                // gives seen0 = 0b101 = 5, and 7 and 5 is 5, so the exception reports adId as
                // missing.
                if (7 != (7 and seen0)) {
                    throwMissingFieldException(seen0, 7, descriptor)
                }
                return Creative(field0, field1, field2)
            }
        }
    }
}
