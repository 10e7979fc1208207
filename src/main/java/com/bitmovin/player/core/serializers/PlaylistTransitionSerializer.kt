/*
 * Converts PlayerEvent.PlaylistTransition to and from a structure holding two required Source
 * elements, from and to. The two are resolved differently. from always uses polymorphic lookup of
 * the Source subtype. to first consults a contextual serializer registered for Source in the
 * serializers module, and falls back to that same polymorphic lookup. deserialize gathers both
 * sequentially or by index and throws if either is missing; serialize delegates to write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PlaylistTransitionSerializer : KSerializer<PlayerEvent.PlaylistTransition> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.PlaylistTransition", null, 2).apply {
            addElement("from", false)
            addElement("to", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.PlaylistTransition {
        var from: Source? = null
        var to: Source? = null
        // Bit 1 is from and bit 2 is to; both must be set by the end.
        var seen = 0
        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            // all elements are supplied in declaration order
            from = composite.decodeSerializableElement(descriptor, 0, PolymorphicSerializer(Source::class, emptyArray()), null)
            to = composite.decodeSerializableElement(descriptor, 1, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class, emptyArray()), emptyArray()), null)
            seen = seen or 3
        }
        else {
            var reading = true
            while (reading) {
                // -1 ends the loop; indexes other than 0 and 1 throw.
                val index = composite.decodeElementIndex(descriptor)

                when (index) {
                    -1 -> reading = false
                    0 -> {
                        from = composite.decodeSerializableElement(descriptor, 0, PolymorphicSerializer(Source::class, emptyArray()), from)
                        seen = seen or 1
                    }
                    1 -> {
                        to = composite.decodeSerializableElement(descriptor, 1, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class, emptyArray()), emptyArray()), to)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)
        // Both bits are required. For example, if only from was read, seen = 1, and 1 and 3 is 1,
        // not 3, so the exception reports to as missing.
        if (3 != (seen and 3))
            throwMissingFieldException(seen, 3, descriptor)
        return PlayerEvent.PlaylistTransition(from as Source, to as Source)
    }

    fun write(encoder: Encoder, value: PlayerEvent.PlaylistTransition) {
        val composite = encoder.beginStructure(descriptor)
        // from is encoded with polymorphic serialization only, so a contextual Source serializer
        // never applies to it.
        composite.encodeSerializableElement(descriptor, 0, PolymorphicSerializer(Source::class, emptyArray()), value.from)
        composite.encodeSerializableElement(descriptor, 1, ContextualSerializer(Source::class, PolymorphicSerializer(Source::class, emptyArray()), emptyArray()), value.to)
        composite.endStructure(descriptor)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.PlaylistTransition) {
        write(encoder, value)
    }
}
