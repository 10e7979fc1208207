// The plugin-internal descriptor and exception types of kotlinx.serialization are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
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
 * Serializer for PlayerEvent.Warning with two required elements: code at index 0, handled by
 * PlayerWarningCodeSerializer, and message at index 1 as a plain string. serialize writes them in
 * that order, which is the order sequential decoding expects.
 */
@OptIn(InternalSerializationApi::class)
object PlayerWarningSerializer : KSerializer<PlayerEvent.Warning> {
    /**
     * The two addElement calls fix the indices used below. Adding an element means raising the
     * count, the golden mask and both decode branches together.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Warning", null, 2).apply {
        addElement("code", false)
        addElement("message", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Warning {
        var code: PlayerWarningCode? = null
        var message: String? = null
        // Bit 0 marks code and bit 1 marks message, so a complete read leaves 0b11.
        var bitmask0 = 0
        val inputClass = decoder.beginStructure(descriptor)
        if (inputClass.decodeSequentially()) {
            code = inputClass.decodeSerializableElement(descriptor, 0, PlayerWarningCodeSerializer, null)
            bitmask0 = bitmask0 or (1 shl 0)
            message = inputClass.decodeStringElement(descriptor, 1)
            bitmask0 = bitmask0 or (1 shl 1)
        } else {
            loop@ while (true) {
                when (val index = inputClass.decodeElementIndex(descriptor)) {
                    0 -> {
                        // If code repeats, the earlier value is passed as previousValue and the
                        // later decode wins.
                        code = inputClass.decodeSerializableElement(
                            descriptor,
                            0,
                            PlayerWarningCodeSerializer,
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
        inputClass.endStructure(descriptor)
        // Both bits must be set. Input holding only code gives 0b01, so the exception names
        // message as missing, and the !! calls below never see an unset variable.
        if (bitmask0 and 0b00000011 != 0b00000011) throwMissingFieldException(bitmask0, 0b00000011, descriptor)
        return PlayerEvent.Warning(
            code = code!!,
            message = message!!)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Warning) {
        val outputClass = encoder.beginStructure(descriptor)
        outputClass.encodeSerializableElement(descriptor, 0, PlayerWarningCodeSerializer, value.code)
        // message has type String here, so it goes out through encodeStringElement with no null
        // marker.
        outputClass.encodeStringElement(descriptor, 1, value.message)
        outputClass.endStructure(descriptor)
    }
}
