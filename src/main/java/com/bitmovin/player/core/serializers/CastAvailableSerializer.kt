/*
 * Writes and reads PlayerEvent.CastAvailable as an empty structure with no elements, so the output
 * carries nothing but the structure itself. The file-level suppression lets it use
 * kotlinx.serialization's internal PluginGeneratedSerialDescriptor. deserialize opens the
 * structure, rejects any element index it is offered, closes the structure and returns a fresh
 * event.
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
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [PlayerEvent.CastAvailable]
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object CastAvailableSerializer : KSerializer<PlayerEvent.CastAvailable> {

    /**
     * The null argument means no generated serializer backs this descriptor, and the count 0 means
     * it has no elements.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastAvailable", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.CastAvailable {
        val composite = decoder.beginStructure(descriptor)
        // A sequential decoder reads elements by position, and with zero elements there is nothing
        // to read, so only the index-driven branch checks the input.
        if (!composite.decodeSequentially()) {
            // The event has no elements, so every index is unknown
            val index = composite.decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
        }
        // endStructure must pair with the beginStructure above, even when no element was read.
        composite.endStructure(descriptor)
        return PlayerEvent.CastAvailable()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastAvailable) {
        encoder.encodeStructure(descriptor) {
        }
    }
}
