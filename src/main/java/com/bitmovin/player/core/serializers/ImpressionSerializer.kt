/*
 * Converts an impression event to and from a structure with one required element, "data",
 * serialized through a contextual serializer for ImpressionData that has no fallback, so the
 * format's module must provide one. Decoding reads the element either sequentially or by index,
 * records its presence in a bit mask, and raises a missing-field error if it never appeared before
 * the event is built. Encoding always writes the element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.ImpressionData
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object ImpressionSerializer : KSerializer<PlayerEvent.Impression> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Impression",
        null,
        1,
    ).apply {
        // Required, and also non-nullable, because it is read and written with the non-null
        // element calls, unlike the nullable tracks of the audio event.
        addElement("data", isOptional = false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Impression {
        // The value starts as null only as a placeholder until the element is read, and the event
        // constructor needs it to be non-null.
        var data: ImpressionData? = null
        // Bit mask of the elements that were read
        var seen = 0

        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            data = composite.decodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(ImpressionData::class, null, emptyArray()),
                null,
            )
            // A sequential read always visits index 0, so the single bit is set directly.
            seen = 1
        } else {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        data = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(ImpressionData::class, null, emptyArray()),
                            data,
                        )
                        // The presence bit is set only when index 0 is actually visited.
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Example: an empty object leaves seen = 0, and 0 and 1 = 0 ≠ 1, so the error names "data"
        // as missing. Once this check passes, data has been assigned by one of the decode calls
        // above, and the !! below finds it non-null.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        return PlayerEvent.Impression(data!!)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Impression) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(
            descriptor,
            0,
            ContextualSerializer(ImpressionData::class, null, emptyArray()),
            value.data,
        )
        composite.endStructure(descriptor)
    }
}
