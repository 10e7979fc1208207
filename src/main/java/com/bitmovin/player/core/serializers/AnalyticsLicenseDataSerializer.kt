// UnknownFieldException and StringSerializer are only published for generated serializers, not public.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.data.AnalyticsLicenseData
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Hand-written KSerializer for AnalyticsLicenseData that reads and writes a single element, "key",
 * as a nullable string. The opt-ins are required because the descriptor class and the
 * missing-field helper come from kotlinx.serialization internals.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AnalyticsLicenseDataSerializer : KSerializer<AnalyticsLicenseData> {
    /**
     * The serial name is the fully qualified class name, null means there is no
     * generated-serializer parent, and 1 is the element count, which must match the number of
     * addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.data.AnalyticsLicenseData",
        null,
        1,
    ).apply {
        // Passing false for isOptional makes "key" required: input that never reports index 0
        // fails the missing-field check, even though the value itself may be null.
        addElement("key", false)
    }

    override fun serialize(encoder: Encoder, value: AnalyticsLicenseData) {
        val output = encoder.beginStructure(descriptor)
        // Index 0 must match the position of "key" in the descriptor. The nullable variant writes
        // a null key as null instead of rejecting it.
        output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.key)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AnalyticsLicenseData {
        val input = decoder.beginStructure(descriptor)

        var field1: String?
        field1 = null
        // Bit 0 of bitField0 records whether "key" was seen, independent of whether its value was
        // null.
        var bitField0 = 0

        // Sequential formats supply the elements in descriptor order without indices, so the
        // single element is read directly and its bit is set outright.
        if (input.decodeSequentially()) {
            field1 = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer)
            bitField0 = 0x00000001
        } else {
            var decoding = true
            while (decoding) {
                // Index-based formats report which element comes next. DECODE_DONE ends the loop,
                // and any index other than 0 throws UnknownFieldException.
                val idx: Int = input.decodeElementIndex(descriptor)
                when (idx) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        bitField0 = bitField0 or 0x00000001
                        // The bit is set before decoding, so a present but null key still counts
                        // as seen. The previous field1 is passed as the old value when the key
                        // repeats.
                        field1 = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, field1)
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        input.endStructure(descriptor)
        // `and` binds tighter than `!=`, so this tests bit 0 alone. For example, input {} leaves
        // bitField0 at 0, and 0 and 1 = 0 ≠ 1, so the call throws and names "key" from the
        // descriptor.
        if (0b1 != bitField0 and 0b1) throwMissingFieldException(bitField0, 0b1, descriptor)
        return AnalyticsLicenseData(field1)
    }
}
