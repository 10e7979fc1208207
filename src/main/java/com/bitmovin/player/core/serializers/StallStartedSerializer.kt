/*
 * Maps PlayerEvent.StallStarted, which has no properties, to an empty structure in both
 * directions. Encoding writes nothing between the structure's start and end. Decoding fails if the
 * input holds any element and otherwise returns a new StallStarted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
internal object StallStartedSerializer : KSerializer<PlayerEvent.StallStarted> {
    /**
     * No elements are declared, so the descriptor describes an empty class-like structure.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.StallStarted")

    override fun deserialize(decoder: Decoder): PlayerEvent.StallStarted {
        return decoder.decodeStructure(descriptor) {
            // Sequential decoding has nothing to read, so only the indexed path needs to check
            // that the input is empty.
            if (!decodeSequentially()) {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            break@loop
                        }
                        else -> {
                            // Reaching this branch means the input contained an element the empty
                            // descriptor does not define.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }

            // A new instance is created because the input holds no state to restore.
            PlayerEvent.StallStarted()
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.StallStarted) {
        // The structure is still begun and ended, so formats emit an empty object instead of
        // nothing.
        encoder.encodeStructure(descriptor) {
        }
    }
}
