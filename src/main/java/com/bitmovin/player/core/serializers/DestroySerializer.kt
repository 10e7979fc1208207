// The plugin-internal descriptor and exception types of kotlinx.serialization are used directly.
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

/**
 * Serializer for PlayerEvent.Destroy, an event with no elements. Encoding writes an empty
 * structure, and decoding only checks that the structure is empty before building a new Destroy.
 */
@OptIn(InternalSerializationApi::class)
object DestroySerializer : KSerializer<PlayerEvent.Destroy> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Destroy", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.Destroy {
        val inputClass = decoder.beginStructure(descriptor)
        // Sequential mode has no elements to read, so only the index-driven path has to confirm
        // that DECODE_DONE comes first.
        if (!inputClass.decodeSequentially()) {
            // The event has no elements, so any index other than DECODE_DONE is unknown.
            val index = inputClass.decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) throw UnknownFieldException(index)
        }
        inputClass.endStructure(descriptor)
        // Nothing from the input is carried over, so every successful decode yields a fresh
        // instance.
        return PlayerEvent.Destroy()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Destroy) {
        // beginStructure and endStructure stay paired so the output is a valid empty structure
        // that deserialize accepts.
        val outputClass = encoder.beginStructure(descriptor)
        outputClass.endStructure(descriptor)
    }
}
