/*
 * Serializes PlayerEvent.CastTimeUpdated as a structure with no elements. Encoding opens and
 * closes an empty structure, and decoding consumes an empty structure and returns a new
 * CastTimeUpdated built with no arguments.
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
internal object CastTimeUpdatedSerializer : KSerializer<PlayerEvent.CastTimeUpdated> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.CastTimeUpdated",
        null,
        0,
    )

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastTimeUpdated) =
        encodeValue(encoder, value)

    override fun deserialize(decoder: Decoder): PlayerEvent.CastTimeUpdated {
        val descriptor = descriptor
        @Suppress("LoopWithTooManyJumpStatements")
        val composite = decoder.beginStructure(descriptor)
        // With sequential decoding there is nothing to read. Otherwise the loop runs until
        // DECODE_DONE, and any element index the format reports throws UnknownFieldException,
        // since the descriptor declares none.
        if (!composite.decodeSequentially()) {
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Nothing is taken from the input, so each decode yields a fresh instance.
        return PlayerEvent.CastTimeUpdated()
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun encodeValue(output: Encoder, value: PlayerEvent.CastTimeUpdated) {
        val descriptor = descriptor
        // beginStructure and endStructure are still called, so the format writes an empty
        // structure, such as {} in Json, rather than nothing at all.
        val composite = output.beginStructure(descriptor)
        composite.endStructure(descriptor)
    }
}
