/*
 * Hand-written serializer for AudioQualityChanged that maps oldAudioQuality and newAudioQuality to
 * the serial names "sourceQuality" and "targetQuality". Both qualities go through a contextual
 * serializer that has no fallback. Both elements are required, though either value may be null.
 * Decoding opens and closes the structure by hand and tracks which elements arrived in a bit mask.
 * A missing element is reported only after the structure has been closed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent.AudioQualityChanged
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AudioQualityChangedSerializer : KSerializer<AudioQualityChanged> {
    /**
     * With no fallback given, an AudioQuality serializer must be registered in the format's
     * serializers module, or encoding and decoding of a non-null quality fail.
     */
    private val audioQualitySerializer = ContextualSerializer(AudioQuality::class)

    override fun serialize(encoder: Encoder, value: AudioQualityChanged) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, audioQualitySerializer, value.oldAudioQuality)
            encodeNullableSerializableElement(descriptor, 1, audioQualitySerializer, value.newAudioQuality)
        }
    }

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioQualityChanged") {
        element("sourceQuality", audioQualitySerializer.descriptor)
        element("targetQuality", audioQualitySerializer.descriptor)
    }

    override fun deserialize(decoder: Decoder): AudioQualityChanged {
        val composite = decoder.beginStructure(descriptor)
        var oldAudioQuality: AudioQuality? = null
        var newAudioQuality: AudioQuality? = null
        // Bit mask of the elements that have been read
        var seen = 0

        if (composite.decodeSequentially()) {
            oldAudioQuality = composite.decodeNullableSerializableElement(descriptor, 0, audioQualitySerializer, null)
            newAudioQuality = composite.decodeNullableSerializableElement(descriptor, 1, audioQualitySerializer, null)
            // The sequential path reads both elements, so both bits (1 and 2) are marked at once.
            seen = 3
        } else {
            while (true) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        oldAudioQuality = composite.decodeNullableSerializableElement(descriptor, 0, audioQualitySerializer, oldAudioQuality)
                        // Bit 1 marks sourceQuality and bit 2 marks targetQuality; together they
                        // make 3.
                        seen = seen or 1
                    }
                    1 -> {
                        newAudioQuality = composite.decodeNullableSerializableElement(descriptor, 1, audioQualitySerializer, newAudioQuality)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)

        // Example: input with only sourceQuality gives seen = 1, and 1 and 3 = 1, not 3, so the
        // missing targetQuality is reported.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return AudioQualityChanged(oldAudioQuality, newAudioQuality)
    }
}
