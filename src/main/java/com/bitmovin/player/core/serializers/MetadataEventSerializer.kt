/*
 * Encodes and decodes a metadata player event as two required elements. The first is metadata,
 * written through a ContextualSerializer for Metadata, and the second is type, written as a plain
 * string. The format's serializers module must therefore supply a Metadata serializer. Decoding
 * gathers both values into nullable locals, records each arrival in a bit of seen0, rejects
 * incomplete input, and then builds the event with non-null casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [PlayerEvent.Metadata].
 */
@OptIn(InternalSerializationApi::class)
object MetadataEventSerializer : KSerializer<PlayerEvent.Metadata> {

    /**
     * Index 0 is metadata and index 1 is type, and both the encode order and the bit values 0x1
     * and 0x2 follow this registration.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Metadata",
        null,
        2
    ).apply {
        addElement("metadata", false)
        addElement("type", false)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Metadata) {
        val metadataSerializer = ContextualSerializer(Metadata::class)

        encoder.beginStructure(descriptor).run {
            encodeSerializableElement(descriptor, 0, metadataSerializer, value.metadata)
            encodeStringElement(descriptor, 1, value.type)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Metadata {
        var seen0 = 0
        var field0: Metadata? = null
        var field1: String? = null

        val metadataSerializer = ContextualSerializer(Metadata::class)

        decoder.run {
            beginStructure(descriptor).run {
                // In sequential mode both elements are read in declared order without calling
                // decodeElementIndex.
                if (decodeSequentially()) {
                    field0 = decodeSerializableElement(descriptor, 0, metadataSerializer, null)
                    seen0 = seen0 or 0x1
                    field1 = decodeStringElement(descriptor, 1)
                    seen0 = seen0 or 0x2
                } else loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> break@loop
                        0 -> {
                            field0 =
                                decodeSerializableElement(descriptor, 0, metadataSerializer, field0)
                            seen0 = seen0 or 0x1
                        }
                        1 -> {
                            // decodeStringElement takes no previous value, so a repeated type
                            // element simply overwrites field1.
                            field1 = decodeStringElement(descriptor, 1)
                            seen0 = seen0 or 0x2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)
                // Mask 3 needs both bits. Input carrying only type yields seen0 = 2, and 3 and 2
                // is 2, so the exception names metadata as missing.
                if (3 != (3 and seen0)) {
                    throwMissingFieldException(seen0, 3, descriptor)
                }
                // Both casts are reached only after the mask check, so each local already holds a
                // non-null decoded value.
                return PlayerEvent.Metadata(field0 as Metadata, field1 as String)
            }
        }
    }
}
