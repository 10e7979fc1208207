/*
 * Serializes SourceEvent.VideoQualityAdded with one required element, videoQuality. deserialize
 * reads it either by position or through the index loop and records it in a one-bit mask. After
 * endStructure it throws a missing-field error if that bit is unset. serialize writes the single
 * element with the same contextual serializer.
 */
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
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [SourceEvent.VideoQualityAdded]
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object VideoQualityAddedSerializer : KSerializer<SourceEvent.VideoQualityAdded> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.VideoQualityAdded",
        null,
        1,
    ).apply {
        // Passing false marks videoQuality as required, which matches the mask check after
        // decoding.
        addElement("videoQuality", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualityAdded {
        val composite = decoder.beginStructure(descriptor)
        var videoQuality: VideoQuality? = null
        // Bit mask of the elements that were read
        var seen = 0
        if (composite.decodeSequentially()) {
            // ContextualSerializer is given no fallback here, so the format's serializers module
            // must register a VideoQuality serializer, or the lookup fails when this element is
            // read or written.
            videoQuality = composite.decodeSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class), null)
            seen = 1
        } else {
            var decoding = true
            while (decoding) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        // If index 0 appears again, the earlier value is handed to the element
                        // serializer as the previous value.
                        videoQuality = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(VideoQuality::class),
                            videoQuality,
                        )
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Example: an empty object ends the loop with seen = 0, and 0 and 1 = 0, so videoQuality
        // is reported as missing instead of failing at the !! below.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        // The mask check above ensures videoQuality was assigned before the !! is reached.
        return SourceEvent.VideoQualityAdded(
            videoQuality = videoQuality!!,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualityAdded) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class), value.videoQuality)
        }
    }
}
