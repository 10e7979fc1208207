/*
 * Converts PlayerEvent.SourceRemoved to and from a two-element structure holding the removed
 * source and its index, both required. The source goes through ContextualSerializer. That uses a
 * serializer registered for Source in the format's module when one exists, and otherwise falls
 * back to PolymorphicSerializer, so the concrete Source subtype must be registered for polymorphic
 * use. deserialize accepts the two elements in either order and throws when either is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object SourceRemovedEventSerializer : KSerializer<PlayerEvent.SourceRemoved> {

    override fun serialize(encoder: Encoder, value: PlayerEvent.SourceRemoved) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // Both elements are always written, because neither has a default to skip.
        compositeOutput.encodeSerializableElement(
            descriptor,
            0,
            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
            value.source
        )
        compositeOutput.encodeIntElement(descriptor, 1, value.index)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.SourceRemoved {
        // Bit n is set once element n has been decoded
        var seen1 = 0
        var local0: Source? = null
        var local1: Int = 0
        val compositeInput = decoder.beginStructure(descriptor)
        // On the sequential path both elements are read in index order, so both bits are set and
        // the later mask check passes.
        if (compositeInput.decodeSequentially()) {
            local0 =
                compositeInput.decodeSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                    null
                ) as Source
            seen1 = seen1 or 0x1
            local1 = compositeInput.decodeIntElement(descriptor, 1)
            seen1 = seen1 or 0x2
        } else {
            loop@ while (true) {
                // Any index other than 0 or 1 raises UnknownFieldException, and DECODE_DONE ends
                // the loop.
                val index = compositeInput.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // Passing local0 as the previous value lets a repeated source key be
                        // decoded against the earlier result.
                        local0 =
                            compositeInput.decodeSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray()),
                                local0
                            ) as Source
                        seen1 = seen1 or 0x1
                    }
                    1 -> {
                        local1 = compositeInput.decodeIntElement(descriptor, 1)
                        seen1 = seen1 or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeInput.endStructure(descriptor)
        // The required mask is 3 (bits 0 and 1); for example, input holding only index gives seen1
        // = 0x2, so the check fails and the exception names source as missing.
        if (3 != (seen1 and 0x3)) {
            throwMissingFieldException(seen1, 3, descriptor)
        }
        // The non-null cast is reached only after the mask check has shown that source was
        // decoded.
        return PlayerEvent.SourceRemoved(
            local0 as Source,
            local1
        )
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.SourceRemoved", null, 2).apply {
            // Both elements are marked non-optional, which agrees with the required mask 3 in
            // deserialize.
            addElement("source", false)
            addElement("index", false)
        }
}
