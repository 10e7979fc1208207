/*
 * Lets the FullscreenExit event, which has no fields, round-trip through kotlinx.serialization as
 * an empty structure named after the event class. Serialize writes only the structure's start and
 * end. Deserialize walks the structure to make sure nothing is inside, then returns a new event.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object FullscreenExitSerializer : KSerializer<PlayerEvent.FullscreenExit> {
    /**
     * A descriptor with no elements means the decoder has no valid field index to report.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenExit", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenExit {
        decoder.decodeStructure(descriptor) {
            // In sequential mode there is nothing to read, because the element count is zero, so
            // only index-reporting formats enter the loop.
            if (!decodeSequentially()) {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        // The loop normally exits on its first call. Any real index means the
                        // input has a field that does not belong here, and decoding fails.
                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // The event holds no state, so nothing from the input is needed to build it.
        return PlayerEvent.FullscreenExit()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenExit) {
        encoder.encodeStructure(descriptor) {
            // Nothing to encode
        }
    }
}
