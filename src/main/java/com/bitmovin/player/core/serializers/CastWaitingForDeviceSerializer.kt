/*
 * Converts PlayerEvent.CastWaitingForDevice to and from a structure with one required element,
 * castPayload, whose serializer comes from the format's serializers module via
 * ContextualSerializer with no fallback. Decoding takes the sequential path or the indexed loop,
 * sets bit 1 when castPayload is read, and throws a missing-field error when the bit stays clear.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.CastPayload
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object CastWaitingForDeviceSerializer : KSerializer<PlayerEvent.CastWaitingForDevice> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.CastWaitingForDevice",
        null,
        1
    ).apply {
        addElement("castPayload", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastWaitingForDevice {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var local0: CastPayload? = null
        // Stays 0 until castPayload is read, which is how an absent element is detected after the
        // structure ends.
        var bitMask = 0

        if (compositeDecoder.decodeSequentially()) {
            local0 = compositeDecoder.decodeSerializableElement(
                descriptor, 0, ContextualSerializer(CastPayload::class, null, emptyArray()), null
            )
            // A sequential format always supplies the one element, so the bit is set without
            // checking an index.
            bitMask = 1
        } else {
            mainLoop@ while (true) {
                // Only index 0 exists in the descriptor; any other index is rejected as unknown.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@mainLoop
                    0 -> {
                        local0 = compositeDecoder.decodeSerializableElement(
                            descriptor, 0, ContextualSerializer(CastPayload::class, null, emptyArray()), local0
                        )
                        bitMask = bitMask or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)

        if ((bitMask and 1) != 1) {
            throwMissingFieldException(bitMask, 1, descriptor)
        }
        // The mask check above guarantees local0 was assigned from a non-null decode, so !! cannot
        // fail here.
        return PlayerEvent.CastWaitingForDevice(local0!!)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastWaitingForDevice) {
        encoder.encodeStructure(descriptor) {
            // Fails if no serializer for CastPayload is registered in the format's serializers
            // module, since no fallback is supplied.
            encodeSerializableElement(
                descriptor, 0, ContextualSerializer(CastPayload::class, null, emptyArray()), value.castPayload
            )
        }
    }
}
