// UnknownFieldException and StringSerializer are only published for generated serializers, not public.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.data.CastPayload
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
 * Serializer for CastPayload with two required elements. currentTime is a primitive double at
 * index 0, and deviceName is a nullable string at index 1.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CastPayloadSerializer : KSerializer<CastPayload> {
    /**
     * The element count of 2 must equal the number of addElement calls below, and those calls
     * assign indices in order: 0 to currentTime and 1 to deviceName.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.data.CastPayload",
        null,
        2,
    ).apply {
        addElement("currentTime", false)
        addElement("deviceName", false)
    }

    override fun serialize(encoder: Encoder, value: CastPayload) {
        val output = encoder.beginStructure(descriptor)
        // Elements are written in descriptor index order, which is also the order sequential
        // decoding expects when it reads them back.
        output.encodeDoubleElement(descriptor, 0, value.currentTime)
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.deviceName)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CastPayload {
        val input = decoder.beginStructure(descriptor)

        var field1: Double
        // 0.0 only gives the variable a definite value. The missing-field check below stops that
        // placeholder from reaching CastPayload when currentTime is absent.
        field1 = 0.0
        var field2: String?
        field2 = null
        var bitField0 = 0

        // When the format decodes sequentially, both elements are read in index order and both
        // bits are marked at once, giving 0b11.
        if (input.decodeSequentially()) {
            field1 = input.decodeDoubleElement(descriptor, 0)
            field2 = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer)
            bitField0 = 0b00000011
        } else {
            var decoding = true
            while (decoding) {
                // Each recognised index ORs in its own bit, so the elements may arrive in any
                // order. If a repeated currentTime arrives, the later double replaces the earlier
                // one.
                val idx: Int = input.decodeElementIndex(descriptor)
                when (idx) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        bitField0 = bitField0 or 0b00000001
                        field1 = input.decodeDoubleElement(descriptor, 0)
                    }
                    1 -> {
                        bitField0 = bitField0 or 0b00000010
                        // The previous deviceName is handed in as the old value. The bit is set
                        // even when the decoded name is null.
                        field2 = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, field2)
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        input.endStructure(descriptor)
        // The mask 0b11 requires both elements. For example, input carrying only deviceName yields
        // bitField0 = 0b10, and 0b10 and 0b11 = 0b10 ≠ 0b11, so the call throws and reports
        // currentTime as missing.
        if (0b11 != bitField0 and 0b11) throwMissingFieldException(bitField0, 0b11, descriptor)
        return CastPayload(field1, field2)
    }
}
