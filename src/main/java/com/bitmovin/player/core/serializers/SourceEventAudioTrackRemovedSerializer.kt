/*
 * Hand-written serializer for SourceEvent.AudioTrackRemoved that stores the removed audio track as
 * a single required element. The track is always written and read through a ContextualSerializer
 * with no fallback. The encoder's or decoder's serializers module must therefore provide a
 * serializer for AudioTrack, or both directions fail. Decoding records the element in a bitmask
 * and rejects input without it after endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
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
 * Serializer for [SourceEvent.AudioTrackRemoved].
 *
 * The `track` element is serialized contextually and is required when deserializing.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SourceEventAudioTrackRemovedSerializer : KSerializer<SourceEvent.AudioTrackRemoved> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioTrackRemoved",
        null,
        1,
    ).apply {
        // false marks track as required, which is the basis for the missing-field check in
        // deserialize.
        addElement("track", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTrackRemoved) {
        encoder.encodeStructure(descriptor) {
            // The contextual serializer resolves the AudioTrack serializer from the encoder's
            // module at runtime. Its fallback is null and it has no type arguments.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AudioTrack::class, null, emptyArray()),
                value.audioTrack,
            )
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioTrackRemoved {
        val composite = decoder.beginStructure(descriptor)
        var audioTrack: AudioTrack? = null
        var seenFields = 0
        if (composite.decodeSequentially()) {
            // In sequential mode the single element is read at index 0 with no previous value,
            // then marked seen.
            audioTrack = composite.decodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AudioTrack::class, null, emptyArray()),
                null,
            )
            seenFields = 1
        } else {
            var reading = true
            loop@ while (reading) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    // DECODE_DONE ends the loop. Any index other than 0 is an unknown element and
                    // aborts decoding.
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        audioTrack = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(AudioTrack::class, null, emptyArray()),
                            audioTrack,
                        )
                        seenFields = seenFields or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // If track never appeared, bit 0 of seenFields is 0, so 0 differs from 1 and a
        // missing-field exception names the absent element.
        if (1 != seenFields and 1) {
            throwMissingFieldException(seenFields, 1, descriptor)
        }
        return SourceEvent.AudioTrackRemoved(
            audioTrack = audioTrack!!,
        )
    }
}
