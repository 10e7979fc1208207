/*
 * Converts SourceEvent.AudioAdded to and from a two-element structure, a track at index 0 and a
 * double time at index 1. The track goes through a ContextualSerializer, so its concrete
 * serializer comes from the format's serializers module at runtime. deserialize either reads both
 * elements in order or loops over indices, recording each one in a bit mask. It then rejects input
 * that lacks either element before building the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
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

@OptIn(InternalSerializationApi::class)
internal object AudioAddedSerializer : KSerializer<SourceEvent.AudioAdded> {
    /**
     * Element order here fixes the indices 0 and 1 used by both serialize and deserialize, and
     * both elements are required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.bitmovin.player.api.event.SourceEvent.AudioAdded",
        generatedSerializer = null,
        elementsCount = 2).apply {
        addElement("track", isOptional = false)
        addElement("time", isOptional = false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioAdded {
        val localDecoder = decoder.beginStructure(descriptor)
        var audioTrack: AudioTrack? = null
        var time = 0.0

        var flag = true
        // Bit 0x1 marks the track and bit 0x2 marks the time, so 0x3 means both were read.
        var seenMask = 0

        // A sequential decoder promises every element in declared order, so both are read directly
        // and the mask is set to full.
        if (localDecoder.decodeSequentially()) {
            audioTrack = localDecoder.decodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                deserializer = ContextualSerializer(AudioTrack::class, null, emptyArray()),
            ) as AudioTrack
            time = localDecoder.decodeDoubleElement(descriptor, 1)
            seenMask = 0x3
        } else {
            while (flag) {
                when (val index = localDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> flag = false
                    0 -> {
                        audioTrack = localDecoder.decodeSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = ContextualSerializer(AudioTrack::class, null, emptyArray()),
                            previousValue = audioTrack,
                        ) as AudioTrack
                        seenMask = seenMask or 0x1
                    }
                    1 -> {
                        // If the time key repeats, the later value overwrites the earlier one.
                        time = localDecoder.decodeDoubleElement(descriptor, 1)
                        seenMask = seenMask or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The structure is closed before the presence check, so the whole object has been consumed
        // when a missing field is reported.
        localDecoder.endStructure(descriptor)
        // Example: input with only time gives seenMask 0x2, and 0x2 and 0x3 is 0x2, not 0x3, so
        // the track is reported missing.
        if ((seenMask and 0x3) != 0x3) {
            throwMissingFieldException(seenMask, 0x3, descriptor)
        }
        // The cast holds because bit 0x1 is set only after a track has been assigned.
        return SourceEvent.AudioAdded(audioTrack as AudioTrack, time)
    }

    /**
     * Writes the elements in the same index order the descriptor declares.
     */
    override fun serialize(encoder: Encoder, value: SourceEvent.AudioAdded) {
        val localEncoder = encoder.beginStructure(descriptor)
        localEncoder.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = ContextualSerializer(AudioTrack::class, null, emptyArray()),
            value = value.audioTrack,
        )
        localEncoder.encodeDoubleElement(descriptor, 1, value.time)
        localEncoder.endStructure(descriptor)
    }
}
