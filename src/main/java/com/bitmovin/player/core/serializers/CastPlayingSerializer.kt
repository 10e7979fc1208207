/*
 * Encodes and decodes PlayerEvent.CastPlaying as an empty structure. Writing only opens and closes
 * it. Reading drains the element indices until DECODE_DONE and then returns a new CastPlaying,
 * since the descriptor defines no fields to take from the input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object CastPlayingSerializer : KSerializer<PlayerEvent.CastPlaying> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.bitmovin.player.api.event.PlayerEvent.CastPlaying",
        generatedSerializer = null,
        elementsCount = 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.CastPlaying {
        val localDecoder = decoder.beginStructure(descriptor)
        var flag = true

        // Only the index-reporting path has work to do. Reaching any index at all means an
        // unexpected field, which UnknownFieldException rejects, while a sequential decoder goes
        // straight to endStructure.
        if (!localDecoder.decodeSequentially()) {
            while (flag) {
                when (val index = localDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> flag = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        localDecoder.endStructure(descriptor)
        return PlayerEvent.CastPlaying()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastPlaying) {
        val localEncoder = encoder.beginStructure(descriptor)
        localEncoder.endStructure(descriptor)
    }
}
