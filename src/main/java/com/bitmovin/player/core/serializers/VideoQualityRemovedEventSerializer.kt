// UnknownFieldException is only published for generated serializers, not public.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for SourceEvent.VideoQualityRemoved with one required element, "videoQuality". Its
 * serializer is resolved at run time through ContextualSerializer, so the format's serializers
 * module must register one for VideoQuality.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object VideoQualityRemovedEventSerializer : KSerializer<SourceEvent.VideoQualityRemoved> {
    /**
     * The element count is 1, matching the single addElement call that assigns index 0 to
     * "videoQuality".
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.VideoQualityRemoved",
        null,
        1,
    ).apply {
        addElement("videoQuality", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualityRemoved) {
        val output = encoder.beginStructure(descriptor)
        // The contextual serializer is built without a fallback and without type-argument
        // serializers, so encoding relies solely on the registered VideoQuality serializer.
        output.encodeSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class, null, emptyArray()), value.videoQuality)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualityRemoved {
        val input = decoder.beginStructure(descriptor)

        // field1 is nullable only so it can start empty. It is non-null once bit 0 is set.
        var field1: VideoQuality? = null
        var bitField0 = 0

        // Sequential formats deliver the single element at index 0 directly, so its bit is set
        // without polling.
        if (input.decodeSequentially()) {
            field1 = input.decodeSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class, null, emptyArray()))
            bitField0 = 0x00000001
        } else {
            var decoding = true
            while (decoding) {
                // Index-based input is polled until DECODE_DONE. Any index other than 0 throws
                // UnknownFieldException, and a repeated element is decoded with the earlier value
                // passed in.
                val idx: Int = input.decodeElementIndex(descriptor)
                when (idx) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        bitField0 = bitField0 or 0x00000001
                        field1 = input.decodeSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class, null, emptyArray()), field1)
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        input.endStructure(descriptor)
        // An input without "videoQuality" leaves bitField0 at 0, so 0 and 1 = 0 ≠ 1 and the call
        // throws before the constructor is reached.
        if (0b1 != bitField0 and 0b1) throwMissingFieldException(bitField0, 0b1, descriptor)
        // The `!!` comes after the check above, which guarantees that the element was decoded.
        return SourceEvent.VideoQualityRemoved(field1!!)
    }
}
