/*
 * Writes and reads PlayerEvent.FullscreenEnter as a structure with no elements, in the same way
 * CastAvailableSerializer handles its event. The file-level suppression gives access to the
 * internal PluginGeneratedSerialDescriptor. Decoding opens the structure, fails on any element
 * index other than DECODE_DONE, closes the structure and returns a new event.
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
 * Serializer for [PlayerEvent.FullscreenEnter]
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object FullscreenEnterSerializer : KSerializer<PlayerEvent.FullscreenEnter> {

    /**
     * No generated serializer is attached (null), and the element count of 0 is why every decoded
     * index counts as unknown.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenEnter", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenEnter {
        val composite = decoder.beginStructure(descriptor)
        // On the sequential path the loop over zero elements is empty, so the input is checked
        // only on this path.
        if (!composite.decodeSequentially()) {
            // The event has no elements, so every index is unknown
            val index = composite.decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return PlayerEvent.FullscreenEnter()
    }

    /**
     * The empty encodeStructure block still opens and closes a structure, which in JSON comes out
     * as an empty object.
     */
    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenEnter) {
        encoder.encodeStructure(descriptor) {
        }
    }
}
