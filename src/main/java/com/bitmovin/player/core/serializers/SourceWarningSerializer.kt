// The plugin-internal descriptor and exception types of kotlinx.serialization are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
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
 * Serializer for SourceEvent.Warning, the source-level counterpart of the player warning. Index 0
 * holds code through SourceWarningCodeSerializer and index 1 holds message as a string. serialize
 * writes them in that order, and a sequential decoder reads them in that order.
 */
@OptIn(InternalSerializationApi::class)
object SourceWarningSerializer : KSerializer<SourceEvent.Warning> {
    /**
     * Element order here defines the indices, so keep the count of 2, the names and the 0b11
     * golden mask consistent when changing elements.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.Warning", null, 2).apply {
        addElement("code", false)
        addElement("message", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.Warning {
        var code: SourceWarningCode? = null
        var message: String? = null
        var bitmask0 = 0
        val inputClass = decoder.beginStructure(descriptor)
        // Sequential decoding reads code and then message exactly once each, setting both bits
        // without calling decodeElementIndex.
        if (inputClass.decodeSequentially()) {
            code = inputClass.decodeSerializableElement(descriptor, 0, SourceWarningCodeSerializer, null)
            bitmask0 = bitmask0 or (1 shl 0)
            message = inputClass.decodeStringElement(descriptor, 1)
            bitmask0 = bitmask0 or (1 shl 1)
        } else {
            // Keyed input may put message before code. The loop accepts either order and stops
            // only at DECODE_DONE.
            loop@ while (true) {
                when (val index = inputClass.decodeElementIndex(descriptor)) {
                    0 -> {
                        code = inputClass.decodeSerializableElement(
                            descriptor,
                            0,
                            SourceWarningCodeSerializer,
                            code)
                        bitmask0 = bitmask0 or (1 shl 0)
                    }
                    1 -> {
                        message = inputClass.decodeStringElement(descriptor, 1)
                        bitmask0 = bitmask0 or (1 shl 1)
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before validation, so a missing field is reported only after the
        // whole object has been consumed.
        inputClass.endStructure(descriptor)
        // With only message present, bitmask0 is 0b10 and the and gives 0b10 rather than 0b11, so
        // code is reported missing.
        if (bitmask0 and 0b00000011 != 0b00000011) throwMissingFieldException(bitmask0, 0b00000011, descriptor)
        return SourceEvent.Warning(
            code = code!!,
            message = message!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Warning) {
        val outputClass = encoder.beginStructure(descriptor)
        outputClass.encodeSerializableElement(descriptor, 0, SourceWarningCodeSerializer, value.code)
        outputClass.encodeStringElement(descriptor, 1, value.message)
        outputClass.endStructure(descriptor)
    }
}
