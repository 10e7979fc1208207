/*
 * Converts SourceEvent.AudioQualityAdded to and from a structure whose single required element,
 * audioQuality, has its serializer looked up at run time from the format's serializers module
 * through ContextualSerializer. Decoding reads that element either sequentially or by index,
 * records it in a one-bit mask, and fails if it never arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioQualityAddedSerializer : KSerializer<SourceEvent.AudioQualityAdded> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioQualityAdded",
        null,
        1
    ).apply {
        addElement("audioQuality", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualityAdded {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var local0: AudioQuality? = null
        // Bit 1 set means audioQuality was read; an empty input leaves the mask at 0.
        var bitMask = 0

        if (compositeDecoder.decodeSequentially()) {
            local0 = compositeDecoder.decodeSerializableElement(
                descriptor, 0, ContextualSerializer(AudioQuality::class, null, emptyArray()), null
            )
            bitMask = 1
        } else {
            mainLoop@ while (true) {
                // Any index other than 0 is a field this one-element descriptor does not have.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@mainLoop
                    0 -> {
                        local0 = compositeDecoder.decodeSerializableElement(
                            descriptor, 0, ContextualSerializer(AudioQuality::class, null, emptyArray()), local0
                        )
                        bitMask = bitMask or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)

        // For an empty input the mask is 0, so this throws naming audioQuality; once past it,
        // local0 holds a decoded non-null value, which the !! below relies on.
        if ((bitMask and 1) != 1) {
            throwMissingFieldException(bitMask, 1, descriptor)
        }
        return SourceEvent.AudioQualityAdded(local0!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualityAdded) {
        encoder.encodeStructure(descriptor) {
            // With no fallback given, encoding fails when the format's serializers module has no
            // serializer registered for AudioQuality.
            encodeSerializableElement(
                descriptor, 0, ContextualSerializer(AudioQuality::class, null, emptyArray()), value.audioQuality
            )
        }
    }
}
