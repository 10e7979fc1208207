/*
 * Converts SourceEvent.AudioRemoved to and from a structure with two required elements: the audio
 * track at index 0 and the time as a double at index 1. The track has no fixed serializer here,
 * because both directions go through a ContextualSerializer. An AudioTrack serializer must
 * therefore be available from the serializers module in use. deserialize tracks which elements
 * arrived in a bit mask and rejects input missing either one.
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
internal object AudioRemovedSerializer : KSerializer<SourceEvent.AudioRemoved> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioRemoved", null, 2).apply {
        this.addElement("track", false)
        this.addElement("time", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioRemoved {
        // Bit mask of the elements read so far
        var i: Int
        var audioTrack: AudioTrack?
        var d: Double
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        if (beginStructure.decodeSequentially()) {
            // With a null fallback and no type arguments, this lookup fails unless the format's
            // serializers module registers AudioTrack contextually.
            audioTrack = beginStructure.decodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class, null, emptyArray()), null) as AudioTrack?
            d = beginStructure.decodeDoubleElement(descriptor, 1)
            // 3 sets bit 1 for the track and bit 2 for time, since the sequential path reads both.
            i = 3
        } else {
            audioTrack = null
            d = 0.0
            i = 0
            var z = true
            while (z) {
                when (val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> z = false
                    0 -> {
                        audioTrack = beginStructure.decodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class, null, emptyArray()), audioTrack) as AudioTrack?
                        i = i or 1
                    }
                    1 -> {
                        d = beginStructure.decodeDoubleElement(descriptor, 1)
                        i = i or 2
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // For example, input with only time gives i = 2; 2 and 3 is 2, not 3, so the error names
        // track as missing.
        if (3 != (i and 3)) {
            throwMissingFieldException(i, 3, descriptor)
        }
        // The cast to a non-null AudioTrack throws if the track element was decoded as null.
        return SourceEvent.AudioRemoved(audioTrack as AudioTrack, d)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioRemoved) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class, null, emptyArray()), value.audioTrack)
        beginStructure.encodeDoubleElement(descriptor, 1, value.time)
        beginStructure.endStructure(descriptor)
    }
}
