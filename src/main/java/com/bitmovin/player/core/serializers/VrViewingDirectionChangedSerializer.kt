/*
 * Serializer for VrViewingDirectionChanged, which carries no data. Encoding writes an empty
 * structure. Decoding accepts only an empty structure and builds the event from its no-argument
 * constructor. Any element in the input is rejected as unknown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent.VrViewingDirectionChanged
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object VrViewingDirectionChangedSerializer : KSerializer<VrViewingDirectionChanged> {
    override fun serialize(encoder: Encoder, value: VrViewingDirectionChanged) {
        // The empty block still opens and closes a structure, so formats write an empty object
        // rather than nothing.
        encoder.encodeStructure(descriptor) { }
    }

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VrViewingDirectionChanged")

    override fun deserialize(decoder: Decoder): VrViewingDirectionChanged {
        return decoder.decodeStructure(descriptor) {
            // A sequential decoder has no elements to read here, so it goes straight to building
            // the event.
            if (!decodeSequentially()) {
                // The event has no elements, so any index other than "done" is unknown
                while (true) {
                    val index = decodeElementIndex(descriptor)
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            VrViewingDirectionChanged()
        }
    }
}
