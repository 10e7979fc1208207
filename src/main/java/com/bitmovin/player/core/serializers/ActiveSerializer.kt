/*
 * Encodes and decodes PlayerEvent.Active as a structure with no elements. serialize opens and
 * closes that structure without writing anything. deserialize reads until the decoder reports the
 * end and then builds a fresh Active, so nothing from the input reaches the result.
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
internal object ActiveSerializer : KSerializer<PlayerEvent.Active> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.bitmovin.player.api.event.PlayerEvent.Active",
        generatedSerializer = null,
        elementsCount = 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.Active {
        val localDecoder = decoder.beginStructure(descriptor)
        var flag = true

        // A sequential decoder has nothing to read for zero elements, so the loop runs only for
        // formats that report indices. Any index other than DECODE_DONE means the input has a
        // field this empty shape lacks, and it fails with UnknownFieldException.
        if (!localDecoder.decodeSequentially()) {
            while (flag) {
                when (val index = localDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> flag = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        localDecoder.endStructure(descriptor)
        return PlayerEvent.Active()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Active) {
        val localEncoder = encoder.beginStructure(descriptor)
        localEncoder.endStructure(descriptor)
    }
}
