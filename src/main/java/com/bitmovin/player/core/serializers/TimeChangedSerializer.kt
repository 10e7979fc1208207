/*
 * Hand-written serializer for the TimeChanged event, holding a single required Double element
 * named "time". Encoding writes that element inside a class structure. Decoding opens the
 * structure by hand and reads the element either sequentially or by index. A one-bit mask records
 * whether the element was read. After the structure is closed, an absent time raises a
 * missing-field error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent.TimeChanged
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object TimeChangedSerializer : KSerializer<TimeChanged> {
    override fun serialize(encoder: Encoder, value: TimeChanged) {
        encoder.encodeStructure(descriptor) {
            encodeDoubleElement(descriptor, 0, value.time)
        }
    }

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.TimeChanged") {
        element<Double>("time")
    }

    override fun deserialize(decoder: Decoder): TimeChanged {
        val composite = decoder.beginStructure(descriptor)
        // 0.0 only serves as the placeholder for the variable's initial value; the check below
        // stops it from reaching the event when "time" is absent.
        var time = 0.0
        // Bit mask of the elements that have been read
        var seen = 0

        if (composite.decodeSequentially()) {
            time = composite.decodeDoubleElement(descriptor, 0)
            seen = 1
        } else {
            while (true) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // If "time" appears more than once, the last value read wins.
                        time = composite.decodeDoubleElement(descriptor, 0)
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)

        // Example: an empty object leaves seen = 0, so 0 and 1 = 0, not 1, and the missing "time"
        // field is reported.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return TimeChanged(time)
    }
}
