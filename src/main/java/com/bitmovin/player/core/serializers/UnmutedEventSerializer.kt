/*
 * Handles the unmuted player event as an empty structure. serialize only opens and closes it, and
 * deserialize accepts nothing but the end of that structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [PlayerEvent.Unmuted].
 */
@OptIn(InternalSerializationApi::class)
object UnmutedEventSerializer : KSerializer<PlayerEvent.Unmuted> {

    /**
     * A count of 0 elements means decodeElementIndex can only validly return -1 for this
     * descriptor.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Unmuted",
        null,
        0
    )

    override fun serialize(encoder: Encoder, value: PlayerEvent.Unmuted) {
        encoder.beginStructure(descriptor).run {
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Unmuted {
        decoder.beginStructure(descriptor).run {
            // Any other index makes decoding fail with UnknownFieldException.
            if (!decodeSequentially()) loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // endStructure runs before the new event is returned, so the decoder has consumed the
            // whole structure.
            return PlayerEvent.Unmuted()
        }
    }
}
