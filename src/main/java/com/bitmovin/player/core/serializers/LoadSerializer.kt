// The plugin-internal descriptor and exception types of kotlinx.serialization are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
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

/**
 * Serializer for SourceEvent.Load with one required element, source. It uses a
 * ContextualSerializer whose fallback is PolymorphicSerializer: a contextual Source serializer
 * registered in the module wins. Otherwise Source is written with a type discriminator, and its
 * subtype must be registered for polymorphic Source.
 */
@OptIn(InternalSerializationApi::class)
object LoadSerializer : KSerializer<SourceEvent.Load> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.Load", null, 1).apply {
        addElement("source", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.Load {
        var source: Source? = null
        var bitmask0 = 0
        val inputClass = decoder.beginStructure(descriptor)
        if (inputClass.decodeSequentially()) {
            // The type-argument array is empty because Source has no type parameters to pass to
            // the contextual lookup.
            source = inputClass.decodeSerializableElement(descriptor, 0, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), arrayOf(
            )), null)
            bitmask0 = bitmask0 or (1 shl 0)
        } else {
            // Here the input may list elements in any order or repeat them. Each pass reads one
            // index until DECODE_DONE, and any other index raises UnknownFieldException.
            loop@ while (true) {
                when (val index = inputClass.decodeElementIndex(descriptor)) {
                    0 -> {
                        // The current source is passed as previousValue, so a repeated key decodes
                        // against the earlier value and the last result is kept.
                        source = inputClass.decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), arrayOf(
                            )),
                            source)
                        bitmask0 = bitmask0 or (1 shl 0)
                    }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        inputClass.endStructure(descriptor)
        // Mask 0b1 means source was seen. Without it the exception reports the missing element, so
        // source!! below is only reached once source has been assigned.
        if (bitmask0 and 0b00000001 == 0) throwMissingFieldException(bitmask0, 0b00000001, descriptor)
        return SourceEvent.Load(
            source = source!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.Load) {
        val outputClass = encoder.beginStructure(descriptor)
        outputClass.encodeSerializableElement(
            descriptor,
            0,
            ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), arrayOf(
            )),
            value.source)
        outputClass.endStructure(descriptor)
    }
}
