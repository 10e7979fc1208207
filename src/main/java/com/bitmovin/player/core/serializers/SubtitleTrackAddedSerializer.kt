/*
 * Converts a SubtitleTrackAdded event to and from a structure with one required element,
 * "subtitle", which holds the event's subtitleTrack. The track goes through a
 * ContextualSerializer, so its serializer comes from the format's serializers module and must be
 * registered there. serialize delegates to writeValue. deserialize reads the element sequentially
 * or by index, tracks it in bit 1, and throws a missing-field error if it never arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

// Serializer in the shape of kotlinx.serialization plugin-generated code.
@OptIn(InternalSerializationApi::class)
internal object SubtitleTrackAddedSerializer : KSerializer<SourceEvent.SubtitleTrackAdded> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.SubtitleTrackAdded",
        null,
        1,
    ).apply {
        // The element is marked not optional, so input without it fails in deserialize rather than
        // producing an event.
        addElement("subtitle", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTrackAdded {
        // This local shadows the descriptor property, and every call below uses this same
        // instance.
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var localVariable0: SubtitleTrack? = null
        var localBitMask0 = 0
        var decoderLoopIndex = 0
        if (compositeDecoder.decodeSequentially()) {
            decoderLoopIndex = 0
            localVariable0 = compositeDecoder.decodeSerializableElement(
                descriptor,
                decoderLoopIndex,
                ContextualSerializer(
                    SubtitleTrack::class,
                    null,
                    emptyArray(),
                ),
                null,
            ) as SubtitleTrack
            localBitMask0 = localBitMask0 or 1
        } else {
            var loop = true
            while (loop) {
                // Any index other than 0 or DECODE_DONE throws UnknownFieldException; a repeated
                // index 0 is decoded again with the earlier track passed as the previous value.
                decoderLoopIndex = compositeDecoder.decodeElementIndex(descriptor)
                when (decoderLoopIndex) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        localVariable0 = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            decoderLoopIndex,
                            ContextualSerializer(
                                SubtitleTrack::class,
                                null,
                                emptyArray(),
                            ),
                            localVariable0,
                        ) as SubtitleTrack
                        localBitMask0 = localBitMask0 or 1
                    }

                    else -> throw UnknownFieldException(decoderLoopIndex)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        // For example, an empty structure leaves the mask at 0; 0 and 1 differs from 1, so the
        // missing "subtitle" element is reported.
        if (localBitMask0 and 1 != 1) {
            throwMissingFieldException(
                localBitMask0,
                1,
                descriptor,
            )
        }
        return SourceEvent.SubtitleTrackAdded(
            localVariable0 as SubtitleTrack,
        )
    }

    internal fun writeValue(encoder: Encoder, value: SourceEvent.SubtitleTrackAdded) {
        val target = value
        val compositeEncoder = encoder.beginStructure(descriptor)
        // The value written comes from subtitleTrack while the element is named "subtitle", so the
        // encoded key differs from the property name.
        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            ContextualSerializer(
                SubtitleTrack::class,
                null,
                emptyArray(),
            ),
            target.subtitleTrack,
        )
        compositeEncoder.endStructure(descriptor)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTrackAdded) {
        writeValue(encoder, value)
    }
}
