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
 * Serializer for the playback finished event, which has no properties: encoding emits an empty
 * structure, and decoding rejects any element before returning a new event.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object PlaybackFinishedSerializer : KSerializer<PlayerEvent.PlaybackFinished> {
    /**
     * The descriptor has no elements, so the decode loop accepts no index other than -1.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.PlaybackFinished", null, 0)

    override fun serialize(encoder: Encoder, value: PlayerEvent.PlaybackFinished) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.PlaybackFinished {
        val compositeInput = decoder.beginStructure(descriptor)

        // Sequential formats have nothing to read with zero elements; other formats are drained,
        // and the first element index reported throws UnknownFieldException.
        if (!compositeInput.decodeSequentially()) {
            var shouldDecode = true
            while (shouldDecode) {
                when (val index = compositeInput.decodeElementIndex(descriptor)) {
                    -1 -> shouldDecode = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Matches the beginStructure call so the format finishes reading the object.
        compositeInput.endStructure(this.descriptor)

        // No state is read from the input, so every decode yields a new, empty event.
        return PlayerEvent.PlaybackFinished()
    }
}
