/*
 * Encodes and decodes the audio-track-changed source event as two elements: the previous audio
 * track at index 0 and the new one at index 1. Both use a contextual serializer with no fallback,
 * so a serializer for AudioTrack has to come from the format's serializers module. Either track
 * may be null, but both keys must be present when decoding. Serialize always writes both, nulls
 * included, so its output always meets that requirement.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioTrackChangedSerializer : KSerializer<SourceEvent.AudioTrackChanged> {
    /**
     * The encoded keys are sourceAudio and targetAudio, while the event's properties are
     * oldAudioTrack and newAudioTrack; index 0 links the first pair and index 1 the second.
     */
    override val descriptor =
        buildClassSerialDescriptor(SourceEvent.AudioTrackChanged::class.qualifiedName.orEmpty()) {
            element("sourceAudio", ContextualSerializer(AudioTrack::class).descriptor)
            element("targetAudio", ContextualSerializer(AudioTrack::class).descriptor)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioTrackChanged {
        return decoder.decodeStructure(descriptor) {
            var oldAudioTrack: AudioTrack? = null
            var newAudioTrack: AudioTrack? = null
            // bit mask of the decoded elements
            var seen = 0

            // Each decoded index sets its own bit. A repeated key overwrites the earlier track,
            // and any index outside 0 and 1 is rejected.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        oldAudioTrack = decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(AudioTrack::class, null, emptyArray()),
                            oldAudioTrack,
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        newAudioTrack = decodeNullableSerializableElement(
                            descriptor,
                            1,
                            ContextualSerializer(AudioTrack::class, null, emptyArray()),
                            newAudioTrack,
                        )
                        seen = seen or 2
                    }
                    else -> throw SerializationException("Unexpected index: $index")
                }
            }

            // Mask 3 needs both bits. A key that is present with a null value still sets its bit,
            // so a null sourceAudio decodes fine, but leaving out targetAudio leaves seen = 1 and
            // throws.
            if ((seen and 3) != 3) {
                throwMissingFieldException(seen, 3, descriptor)
            }

            SourceEvent.AudioTrackChanged(oldAudioTrack, newAudioTrack)
        }
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTrackChanged) {
        encoder.encodeStructure(descriptor) {
            // Nulls are encoded explicitly rather than skipped, because neither element is
            // optional in the descriptor.
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AudioTrack::class, null, emptyArray()),
                value.oldAudioTrack,
            )
            encodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(AudioTrack::class, null, emptyArray()),
                value.newAudioTrack,
            )
        }
    }
}
