/*
 * Converts a PlayerEvent.Inactive to and from an empty structure. The descriptor declares no
 * elements and serialize opens and closes a structure with nothing in it. Deserialize only checks
 * that no element is present before building a fresh event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object InactiveSerializer : KSerializer<PlayerEvent.Inactive> {

    override val descriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Inactive",
        null,
        0,
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.Inactive {
        val composite = decoder.beginStructure(descriptor)

        // Non-sequential decoders are asked for indices until DECODE_DONE; with zero elements
        // declared, any index they return is rejected with UnknownFieldException.
        if (!composite.decodeSequentially()) {
            // Loop through all the fields until we reach the end of the structure
            loop@ while (true) {
                when (val input = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(input)
                }
            }
        }

        composite.endStructure(descriptor)

        // Nothing is read from the input, so every decoded event is a newly constructed Inactive.
        return PlayerEvent.Inactive()
    }

    override fun serialize(
        encoder: Encoder,
        value: PlayerEvent.Inactive,
    ) {
        val composite = encoder.beginStructure(descriptor)

        composite.endStructure(descriptor)
    }
}
