/*
 * Encodes and decodes the stall-ended player event as a structure with no elements. Only the begin
 * and end markers of the empty structure are written, such as an empty object in JSON.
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
 * Serializer for [PlayerEvent.StallEnded].
 */
@OptIn(InternalSerializationApi::class)
object StallEndedEventSerializer : KSerializer<PlayerEvent.StallEnded> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.StallEnded",
        null,
        0
    )

    override fun serialize(encoder: Encoder, value: PlayerEvent.StallEnded) {
        encoder.beginStructure(descriptor).run {
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.StallEnded {
        decoder.beginStructure(descriptor).run {
            // With zero elements, sequential mode has nothing to read. Otherwise, any index other
            // than -1 means the input carries a field, and it is rejected.
            if (!decodeSequentially()) loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // A new event instance is built on every decode, because the event has no data to
            // restore.
            return PlayerEvent.StallEnded()
        }
    }
}
