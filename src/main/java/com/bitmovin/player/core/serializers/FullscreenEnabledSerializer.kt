/*
 * Encodes PlayerEvent.FullscreenEnabled as an empty structure and reads it back from one, since
 * the descriptor declares zero elements. deserialize accepts only a structure with no keys and
 * builds a new event instance each time. serialize opens and closes the structure without writing
 * anything. The suppression permits use of the library-internal PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object FullscreenEnabledSerializer : KSerializer<PlayerEvent.FullscreenEnabled> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenEnabled", null, 0)
    
    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenEnabled {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        var flag: Boolean = true
        // In sequential mode there are no elements to read, so only the keyed path needs the loop.
        if (!dec.decodeSequentially()) {
            while (flag) {
                var index: Int = dec.decodeElementIndex(descriptor)
                if (index != -1) {
                    // The event has no fields, so any index is unknown
                    throw UnknownFieldException(index)
                } else {
                    flag = false
                }
            }
        }
        dec.endStructure(descriptor)
        // The event carries no decoded state, so a fresh default instance is the whole result.
        return PlayerEvent.FullscreenEnabled()
    }
    
    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenEnabled) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.endStructure(descriptor)
    }
}
