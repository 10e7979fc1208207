/*
 * Encodes and decodes the ad-scheduled player event as a structure with one required integer
 * element, numberOfAds. The descriptor built here is passed to every begin, encode, decode and end
 * call, so index 0 must keep matching the name registered on it. Decoding keeps the count in a
 * local and records its arrival in the seen0 bitmask before building the event, so input without
 * the count fails instead of defaulting to 0. The file-level suppression lets the code call
 * kotlinx.serialization internals such as throwMissingFieldException.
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
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [PlayerEvent.AdScheduled].
 */
@OptIn(InternalSerializationApi::class)
object AdScheduledEventSerializer : KSerializer<PlayerEvent.AdScheduled> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdScheduled",
        null,
        1
    ).apply {
        addElement("numberOfAds", false)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdScheduled) {
        encoder.beginStructure(descriptor).run {
            encodeIntElement(descriptor, 0, value.numberOfAds)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdScheduled {
        var seen0 = 0
        var field0 = 0

        decoder.run {
            beginStructure(descriptor).run {
                if (decodeSequentially()) {
                    field0 = decodeIntElement(descriptor, 0)
                    seen0 = seen0 or 0x1
                } else loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> break@loop
                        0 -> {
                            field0 = decodeIntElement(descriptor, 0)
                            seen0 = seen0 or 0x1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)
                // Input without numberOfAds leaves seen0 at 0, and 1 and 0 is 0, which is not 1,
                // so the missing-field exception is thrown.
                if (1 != (1 and seen0)) {
                    throwMissingFieldException(seen0, 1, descriptor)
                }
                return PlayerEvent.AdScheduled(field0)
            }
        }
    }
}
