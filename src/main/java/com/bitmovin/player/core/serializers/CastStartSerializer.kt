/*
 * Converts a cast-start event, which carries no data, to and from an empty structure. Decoding
 * accepts only an empty object, rejects any element index, and always builds a fresh event, while
 * encoding opens and closes the structure without writing anything.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object CastStartSerializer : KSerializer<PlayerEvent.CastStart> {
    /**
     * A descriptor with zero elements, so the serial name is the only thing that identifies this
     * shape.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.CastStart",
        null,
        0,
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.CastStart {
        val composite = decoder.beginStructure(descriptor)
        // Formats that decode sequentially have nothing to read. Other formats must report
        // DECODE_DONE at once, because with no elements declared, any index they return throws
        // UnknownFieldException.
        if (!composite.decodeSequentially()) {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        return PlayerEvent.CastStart()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastStart) {
        val composite = encoder.beginStructure(descriptor)
        // Opening and closing the structure still writes an empty object, not nothing at all.
        composite.endStructure(descriptor)
    }
}
