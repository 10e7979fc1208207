/*
 * Converts a SourceEvent.AudioDownloadQualityChanged to and from a two-element structure with the
 * required elements sourceQuality and targetQuality, each an AudioQuality that may be null. Every
 * read and write builds a ContextualSerializer for AudioQuality with no fallback, so the format's
 * serializers module has to provide an AudioQuality serializer. Deserialize records the elements
 * it has seen in a bit mask and fails unless both arrived, while serialize always writes both, so
 * its output passes that check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AudioDownloadQualityChangedSerializer : KSerializer<SourceEvent.AudioDownloadQualityChanged> {

    override val descriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioDownloadQualityChanged",
        null,
        2,
    ).apply {
        // Index 0 carries the old quality and index 1 the new one; both are required, so a missing
        // key fails decoding even though an explicit null value is accepted.
        addElement("sourceQuality", false)
        addElement("targetQuality", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioDownloadQualityChanged {
        val composite = decoder.beginStructure(descriptor)
        var input0: AudioQuality? = null
        var input1: AudioQuality? = null
        var bitMask0 = 0

        if (composite.decodeSequentially()) {
            input0 = composite.decodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AudioQuality::class, null, emptyArray()),
                null,
            )
            input1 = composite.decodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(AudioQuality::class, null, emptyArray()),
                null,
            )
            // Sequential decoding reads both elements in order, so both bits are set at once: 0x1
            // or 0x2 gives 0x3.
            bitMask0 = 0x3
        } else {
            // Loop through all the fields until we reach the end of the structure
            loop@ while (true) {
                when (val input = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        input0 = composite.decodeNullableSerializableElement(
                            descriptor,
                            input,
                            ContextualSerializer(AudioQuality::class, null, emptyArray()),
                            input0,
                        )
                        // Each index sets its own bit, 0x1 for index 0 and 0x2 for index 1, so the
                        // order in which keys arrive does not matter.
                        bitMask0 = bitMask0 or 0x1
                    }
                    1 -> {
                        input1 = composite.decodeNullableSerializableElement(
                            descriptor,
                            input,
                            ContextualSerializer(AudioQuality::class, null, emptyArray()),
                            input1,
                        )
                        bitMask0 = bitMask0 or 0x2
                    }
                    else -> throw UnknownFieldException(input)
                }
            }
        }

        composite.endStructure(descriptor)

        // Example: input holding only sourceQuality leaves bitMask0 at 0b01; 0b01 and 0b11 is
        // 0b01, which differs from 0b11, so a missing-field error is raised for index 1,
        // targetQuality.
        if (0b11 != bitMask0 and 0b11) {
            throwMissingFieldException(bitMask0, 0b11, descriptor)
        }

        // The constructor is called positionally, so input0 must stay the old quality and input1
        // the new one; swapping them would silently swap the event's qualities.
        return SourceEvent.AudioDownloadQualityChanged(input0, input1)
    }

    override fun serialize(
        encoder: Encoder,
        value: SourceEvent.AudioDownloadQualityChanged,
    ) {
        val composite = encoder.beginStructure(descriptor)
        // Both elements are written even when their value is null, matching the required flags in
        // the descriptor.
        composite.encodeNullableSerializableElement(
            descriptor,
            0,
            ContextualSerializer(AudioQuality::class, null, emptyArray()),
            value.oldAudioQuality,
        )
        composite.encodeNullableSerializableElement(
            descriptor,
            1,
            ContextualSerializer(AudioQuality::class, null, emptyArray()),
            value.newAudioQuality,
        )

        composite.endStructure(descriptor)
    }
}
