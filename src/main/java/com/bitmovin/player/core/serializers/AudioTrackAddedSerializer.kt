/*
 * Converts SourceEvent.AudioTrackAdded to and from a structure holding one required element named
 * track, which maps to the event's audioTrack. The AudioTrack value goes through a contextual
 * serializer with no fallback, so a serializer for AudioTrack must be registered in the format's
 * serializers module before either direction works. deserialize accepts sequential or indexed
 * decoding and throws if track never appears; serialize delegates to write.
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
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AudioTrackAddedSerializer : KSerializer<SourceEvent.AudioTrackAdded> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioTrackAdded", null, 1).apply {
            addElement("track", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioTrackAdded {
        var audioTrack: AudioTrack? = null
        // Bit 1 records that track was read; it is the only bit in use.
        var seen = 0
        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            // all elements are supplied in declaration order
            audioTrack = composite.decodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class, null, emptyArray()), null)
            seen = seen or 1
        }
        else {
            var reading = true
            while (reading) {
                // -1 ends the structure; any index other than 0 throws UnknownFieldException.
                val index = composite.decodeElementIndex(descriptor)

                when (index) {
                    -1 -> reading = false
                    0 -> {
                        audioTrack = composite.decodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class, null, emptyArray()), audioTrack)
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // A structure with no track element fails here, before the cast below is reached.
        if (1 != (seen and 1))
            throwMissingFieldException(seen, 1, descriptor)
        return SourceEvent.AudioTrackAdded(audioTrack as AudioTrack)
    }

    fun write(encoder: Encoder, value: SourceEvent.AudioTrackAdded) {
        val composite = encoder.beginStructure(descriptor)
        // track is always written, since it has no default.
        composite.encodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class, null, emptyArray()), value.audioTrack)
        composite.endStructure(descriptor)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTrackAdded) {
        write(encoder, value)
    }
}
