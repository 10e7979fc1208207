/*
 * Converts PlayerEvent.VrViewingDirectionChange to and from a structure with no elements, so the
 * event carries no data through serialization and each decode builds a new instance. Decoding
 * still opens and closes the structure so the decoder consumes the whole object, and any element
 * present in the input is rejected. Encoding writes an empty structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object VrViewingDirectionChangeSerializer : KSerializer<PlayerEvent.VrViewingDirectionChange> {
    /**
     * The element count is 0 and no elements are added, so every index a decoder reports is
     * unknown here.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.VrViewingDirectionChange",
        null,
        0
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.VrViewingDirectionChange {
        val compositeDecoder = decoder.beginStructure(descriptor)
        if (!compositeDecoder.decodeSequentially()) {
            // The event has no elements, so anything other than the end of the structure is unknown
            mainLoop@ while (true) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@mainLoop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)

        // Nothing read from the input shapes the result; a successful decode yields a fresh event.
        return PlayerEvent.VrViewingDirectionChange()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.VrViewingDirectionChange) {
        // The empty block still emits the structure's begin and end, so JSON output is {} rather
        // than nothing.
        encoder.encodeStructure(descriptor) {}
    }
}
