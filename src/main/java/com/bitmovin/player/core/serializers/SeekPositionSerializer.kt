/*
 * Serializes SeekPosition with two required elements: source at index 0 and time at index 1.
 * deserialize fills them through either the sequential path or the index-driven path, and records
 * which ones were read in a bit mask. Only after endStructure does it check that mask before
 * building the SeekPosition. serialize writes the same two elements in index order, and Source is
 * resolved contextually with a polymorphic fallback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [SeekPosition]
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SeekPositionSerializer : KSerializer<SeekPosition> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.data.SeekPosition",
        null,
        2,
    ).apply {
        // Passing false marks each element as not optional, which is why both bits must be set in
        // the mask.
        addElement("source", false)
        addElement("time", false)
    }

    override fun deserialize(decoder: Decoder): SeekPosition {
        val composite = decoder.beginStructure(descriptor)
        var source: Source? = null
        var time: Double
        // Bit mask of the elements that were read
        var seen: Int
        if (composite.decodeSequentially()) {
            // ContextualSerializer looks up a Source serializer in the format's serializers module
            // and falls back to PolymorphicSerializer when none is registered.
            source = composite.decodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                null,
            )
            time = composite.decodeDoubleElement(descriptor, 1)
            // 3 is binary 11: bit 1 stands for source and bit 2 for time, and the sequential path
            // reads both by position.
            seen = 3
        } else {
            time = 0.0
            seen = 0
            var decoding = true
            while (decoding) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        // If index 0 appears again, the earlier source is passed in as the
                        // previous value; a repeated time simply overwrites the old one.
                        source = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                            source,
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        time = composite.decodeDoubleElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Example: input holding only time gives seen = 2, and 2 and 3 = 2, which is not 3, so
        // throwMissingFieldException reports source as missing.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        // Once the mask check has passed, source has been decoded, so the !! does not fail here.
        return SeekPosition(source!!, time)
    }

    override fun serialize(encoder: Encoder, value: SeekPosition) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                value.source,
            )
            encodeDoubleElement(descriptor, 1, value.time)
        }
    }
}
