// Uses the library's published-internal exceptions directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for an event with no properties: it writes an empty structure and, when reading,
 * accepts only a structure without elements before building a new CastStopped.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object CastStoppedSerializer : KSerializer<PlayerEvent.CastStopped> {
    /**
     * Zero elements, so the descriptor declares no index that the decode loop could accept.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastStopped", null, 0)

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastStopped) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastStopped {
        val compositeInput = decoder.beginStructure(descriptor)

        // In sequential mode there is nothing to read; otherwise the loop drains the structure,
        // and any element index reported by the format throws UnknownFieldException.
        if (!compositeInput.decodeSequentially()) {
            var shouldDecode = true
            while (shouldDecode) {
                when (val index = compositeInput.decodeElementIndex(descriptor)) {
                    -1 -> shouldDecode = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Closes the structure opened above, so the format can consume its end marker before the
        // decoder moves on.
        compositeInput.endStructure(this.descriptor)

        // The event carries no data, so each decode returns a fresh instance.
        return PlayerEvent.CastStopped()
    }
}
