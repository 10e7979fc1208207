/*
 * Converts an audio-changed event to and from a two-element structure whose "sourceAudio" and
 * "targetAudio" entries hold the old and new audio tracks. Each track goes through a contextual
 * serializer that has no fallback, so the format's serializers module must supply one for
 * AudioTrack. Both elements are required but may hold null: decoding tracks which keys appeared in
 * a bit mask and raises a missing-field error unless both did. Encoding always writes both
 * elements, including null ones.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioChangedSerializer : KSerializer<SourceEvent.AudioChanged> {
    /**
     * The element order is fixed: index 0 is "sourceAudio" (oldAudioTrack) and index 1 is
     * "targetAudio" (newAudioTrack), and both deserialize and serialize rely on these indices.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioChanged",
        null,
        2,
    ).apply {
        // Not optional means the key must be present. Its value may still be null, because the
        // elements are read with the nullable decode calls.
        addElement("sourceAudio", isOptional = false)
        addElement("targetAudio", isOptional = false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioChanged {
        var oldAudioTrack: AudioTrack? = null
        var newAudioTrack: AudioTrack? = null
        // Bit mask of the elements that were read
        var seen = 0

        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            oldAudioTrack = composite.decodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AudioTrack::class, null, emptyArray()),
                null,
            )
            newAudioTrack = composite.decodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(AudioTrack::class, null, emptyArray()),
                null,
            )
            // A sequential read always visits both elements, so both bits (1 for index 0, 2 for
            // index 1) are set at once.
            seen = 3
        } else {
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        oldAudioTrack = composite.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(AudioTrack::class, null, emptyArray()),
                            oldAudioTrack,
                        )
                        // Bit 1 marks that "sourceAudio" was present, even when its decoded value
                        // is null.
                        seen = seen or 1
                    }
                    1 -> {
                        newAudioTrack = composite.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            ContextualSerializer(AudioTrack::class, null, emptyArray()),
                            newAudioTrack,
                        )
                        // Bit 2 marks that "targetAudio" was present.
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Example: input containing only "sourceAudio" leaves seen = 1, and 1 and 3 = 1 ≠ 3, so
        // the call reports "targetAudio" as missing. An input with both keys gives seen = 3 and
        // passes.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        return SourceEvent.AudioChanged(oldAudioTrack, newAudioTrack)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioChanged) {
        val composite = encoder.beginStructure(descriptor)
        // Null tracks are still encoded, so every output carries both keys and decodes again
        // without a missing-field error.
        composite.encodeNullableSerializableElement(
            descriptor,
            0,
            ContextualSerializer(AudioTrack::class, null, emptyArray()),
            value.oldAudioTrack,
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            1,
            ContextualSerializer(AudioTrack::class, null, emptyArray()),
            value.newAudioTrack,
        )
        composite.endStructure(descriptor)
    }
}
