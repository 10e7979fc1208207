/*
 * Hand-written kotlinx serializer for the SourceAdded event, which encodes its source and index as
 * elements 0 and 1. Reading collects both into locals and records which ones arrived in a bit
 * mask, then fails if either is missing before constructing the event. Writing emits both elements
 * in index order. The Source goes through a contextual serializer that falls back to polymorphic
 * serialization.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SourceAddedSerializer : KSerializer<PlayerEvent.SourceAdded> {
    override val descriptor: SerialDescriptor
        = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.SourceAdded", null, 2).apply {
            addElement("source", false)
            addElement("index", false)
        }
    /**
     * Uses a Source serializer registered in the serializers module if there is one, else the
     * polymorphic serializer, which relies on registered Source subclasses.
     */
    private val sourceSerializer = ContextualSerializer(Source::class, PolymorphicSerializer(Source::class), emptyArray())
    override fun deserialize(decoder: Decoder): PlayerEvent.SourceAdded {
        var source: Source? = null
        var index = 0
        // Bit mask of the elements that were read
        var seen = 0
        decoder.decodeStructure(descriptor) {
            // In sequential mode both elements arrive in declaration order, so they are read
            // directly and marked seen as bits 1 and 2, giving 3.
            if (decodeSequentially()) {
                source = decodeSerializableElement(descriptor, 0, sourceSerializer, null)
                index = decodeIntElement(descriptor, 1)
                seen = 3
            } else {
                loop@ while (true) {
                    when (val elementIndex = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // Passes the previously read source, so a repeated source element is
                            // decoded with it as the old value.
                            source = decodeSerializableElement(descriptor, 0, sourceSerializer, source)
                            seen = seen or 1
                        }
                        1 -> {
                            index = decodeIntElement(descriptor, 1)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(elementIndex)
                    }
                }
            }
        }
        // Bit 1 is source and bit 2 is index. For example, input holding only index leaves seen =
        // 2, and 2 and 3 = 2 ≠ 3, so the exception reports source as missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Reached only when both bits are set, so source has been decoded.
        return PlayerEvent.SourceAdded(source as Source, index)
    }
    override fun serialize(encoder: Encoder, value: PlayerEvent.SourceAdded) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, sourceSerializer, value.source)
            encodeIntElement(descriptor, 1, value.index)
        }
    }
}
