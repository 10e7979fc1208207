/*
 * Hand-written serializer for SubtitleTrackChanged that treats the old and new subtitle tracks as
 * two nullable elements, each resolved at runtime through a contextual serializer from the
 * format's serializers module. Serialization writes both elements in index order. Deserialization
 * accepts sequential or indexed decoding, records in a bit mask which elements appeared, and fails
 * if either is absent. The file-level suppression permits calling the library's internal
 * missing-field helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent.SubtitleTrackChanged
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object SubtitleTrackChangedSerializer : KSerializer<SubtitleTrackChanged> {
    /**
     * The encoded keys are sourceSubtitle and targetSubtitle, not the property names; indices 0
     * and 1 here must match those used in deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        SubtitleTrackChanged::class.java.canonicalName!!,
    ) {
        element("sourceSubtitle", ContextualSerializer(SubtitleTrack::class).descriptor)
        element("targetSubtitle", ContextualSerializer(SubtitleTrack::class).descriptor)
    }

    private val subtitleTrackSerializer = ContextualSerializer(SubtitleTrack::class)

    override fun deserialize(decoder: Decoder): SubtitleTrackChanged {
        var oldSubtitleTrack: SubtitleTrack? = null
        var newSubtitleTrack: SubtitleTrack? = null
        // Bit mask of the elements that were read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            // Sequential decoders read both elements in declaration order without indices, so both
            // are marked as seen at once.
            if (decodeSequentially()) {
                oldSubtitleTrack = decodeNullableSerializableElement(descriptor, 0, subtitleTrackSerializer)
                newSubtitleTrack = decodeNullableSerializableElement(descriptor, 1, subtitleTrackSerializer)
                seen = 3
            } else {
                while (true) {
                    // Elements may arrive in any order; each one sets its own bit, and an explicit
                    // null still counts as present.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            oldSubtitleTrack =
                                decodeNullableSerializableElement(descriptor, 0, subtitleTrackSerializer, oldSubtitleTrack)
                            seen = seen or 1
                        }
                        1 -> {
                            newSubtitleTrack =
                                decodeNullableSerializableElement(descriptor, 1, subtitleTrackSerializer, newSubtitleTrack)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Both elements are required
        if (3 != (seen and 3)) {
            // For example, input with only sourceSubtitle leaves seen at 1, and 1 and 3 gives 1,
            // so the thrown exception reports targetSubtitle as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return SubtitleTrackChanged(
            oldSubtitleTrack,
            newSubtitleTrack,
        )
    }

    /**
     * Null tracks are passed to the encoder as they are, which decides how to write them.
     */
    override fun serialize(encoder: Encoder, value: SubtitleTrackChanged) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, subtitleTrackSerializer, value.oldSubtitleTrack)
            encodeNullableSerializableElement(descriptor, 1, subtitleTrackSerializer, value.newSubtitleTrack)
        }
    }
}
