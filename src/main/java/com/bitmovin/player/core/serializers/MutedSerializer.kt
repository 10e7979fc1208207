/*
 * Maps PlayerEvent.Muted, which carries no data, to and from an empty structure. deserialize opens
 * the structure and accepts only its end. Any element index other than DECODE_DONE raises
 * UnknownFieldException. It then returns a fresh Muted instance. serialize opens and closes the
 * structure without writing anything.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST", "USELESS_CAST", "unused", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
public object MutedSerializer : KSerializer<PlayerEvent.Muted> {
    /**
     * An element count of 0 is what makes every incoming index unknown in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Muted", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.Muted {
        val descriptor = this.descriptor
        val inputComposite = decoder.beginStructure(descriptor)
        // With sequential decoding there are no elements to read, so this branch does nothing.
        if (inputComposite.decodeSequentially()) {
        } else {
            // The event has no elements, so any index other than DECODE_DONE is unknown
            @Suppress("LocalVariableName") var loop = true
            while (loop) {
                val index = inputComposite.decodeElementIndex(descriptor)
                when (index) {
                    DECODE_DONE -> loop = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure must still be called so the decoder consumes the closing part of the empty
        // structure.
        inputComposite.endStructure(descriptor)
        // A new instance is built on every call; nothing from the input is carried into it.
        return PlayerEvent.Muted(
        )
    }
    override fun serialize(encoder: Encoder, value: PlayerEvent.Muted) {
        val descriptor = this.descriptor
        // Beginning and ending the structure still writes an empty object, so the output is an
        // empty structure rather than nothing at all.
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.endStructure(descriptor)
    }

}
