/*
 * Hand-written serializer for SourceEvent.Unloaded, which carries no data. It writes an empty
 * structure and, when reading, consumes a structure that must hold no elements. Each read produces
 * a fresh Unloaded instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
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
 * Serializer for [SourceEvent.Unloaded].
 *
 * The event has no elements, so any element found while deserializing is rejected with an
 * [UnknownFieldException].
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SourceEventUnloadedSerializer : KSerializer<SourceEvent.Unloaded> {

    /**
     * Declaring zero elements means any element index returned by the decoder cannot be valid.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.Unloaded",
        null,
        0,
    )

    override fun serialize(encoder: Encoder, value: SourceEvent.Unloaded) {
        // Opening and closing the structure with nothing inside still writes an empty object, for
        // example {} in JSON.
        encoder.encodeStructure(descriptor) {}
    }

    override fun deserialize(decoder: Decoder): SourceEvent.Unloaded {
        val composite = decoder.beginStructure(descriptor)
        // A sequential decoder has nothing to supply for zero elements, so the index loop runs
        // only in the non-sequential case.
        if (!composite.decodeSequentially()) {
            var loop = true
            while (loop) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure must follow the loop so the decoder consumes the end of the structure
        // before returning.
        composite.endStructure(descriptor)
        return SourceEvent.Unloaded()
    }
}
