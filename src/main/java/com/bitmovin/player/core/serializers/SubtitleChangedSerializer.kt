/*
 * Converts SourceEvent.SubtitleChanged to and from a structure with two nullable SubtitleTrack
 * elements: sourceSubtitle at index 0 holds oldSubtitleTrack, and targetSubtitle at index 1 holds
 * newSubtitleTrack. SubtitleTrack is resolved contextually, so its serializer comes from the
 * format's serializers module at run time. Decoding reads both elements, either sequentially or by
 * index, and records them in a bit mask. It rejects a structure that lacks either element before
 * it builds the event. Encoding writes both elements in index order.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SubtitleChangedSerializer : KSerializer<SourceEvent.SubtitleChanged> {
    /**
     * The serial name is a fixed string. The element names differ from the property names the
     * methods read and write, and only these element names appear in the encoded form.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleChanged") {
            // The nullable wrapper lets each element hold null as well as a track.
            element("sourceSubtitle", ContextualSerializer(SubtitleTrack::class).descriptor.nullable)
            element("targetSubtitle", ContextualSerializer(SubtitleTrack::class).descriptor.nullable)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleChanged {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var oldSubtitleTrack: SubtitleTrack? = null
        var newSubtitleTrack: SubtitleTrack? = null
        // Bit mask of the elements that were read
        var seen = 0

        if (compositeDecoder.decodeSequentially()) {
            // A new ContextualSerializer is built for each element. With a null fallback and no
            // type arguments, it works only if the format's module registers a SubtitleTrack
            // serializer.
            oldSubtitleTrack = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                null,
            )
            newSubtitleTrack = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                null,
            )
            // Sequential mode sets both bits (1 plus 2 gives 3), because both elements were just
            // read in order.
            seen = 3
        } else {
            loop@ while (true) {
                // Elements may arrive in any order; each case stores its track and sets its bit, 1
                // for index 0 and 2 for index 1.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> { break@loop }
                    0 -> {
                        // The track read earlier is passed as the previous value, so if the index
                        // repeats, the decoder receives that earlier track.
                        oldSubtitleTrack = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                            oldSubtitleTrack,
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        newSubtitleTrack = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                            newSubtitleTrack,
                        )
                        seen = seen or 2
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // The structure is closed before the required-element check, so the check runs only after
        // the decoder has consumed every element.
        compositeDecoder.endStructure(descriptor)

        // Both elements are required, even when their values are null
        if ((seen and 3) != 3) {
            // Example: if only targetSubtitle is present, seen = 2; 2 and 3 gives 2, not 3, so
            // sourceSubtitle is reported as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The constructor takes the old track first, then the new track, matching indices 0 and 1.
        return SourceEvent.SubtitleChanged(oldSubtitleTrack, newSubtitleTrack)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleChanged) {
        encoder.encodeStructure(descriptor) {
            // value.oldSubtitleTrack goes under sourceSubtitle at index 0, and
            // value.newSubtitleTrack goes under targetSubtitle at index 1, in the order that
            // deserialize expects when it reads sequentially.
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                value.oldSubtitleTrack,
            )
            encodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                value.newSubtitleTrack,
            )
        }
    }
}
