/*
 * Encodes and decodes a subtitle-added event as a structure with one element, "subtitle", which
 * holds the subtitle track and goes through a contextual serializer. The descriptor defines that
 * single element at index 0. Serialize writes it, and deserialize reads it either sequentially or
 * by index before rebuilding the event. Input without a track fails instead of yielding an event.
 * The file-level suppression lets this code use library members that are otherwise inaccessible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
object SubtitleAddedSerializer : KSerializer<SourceEvent.SubtitleAdded> {

    /**
     * This serializer is contextual, so the format's serializers module must supply a
     * SubtitleTrack serializer at runtime, or encoding and decoding fail.
     */
    private val subtitleSerializer = ContextualSerializer(SubtitleTrack::class)

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleAdded") {
        element("subtitle", subtitleSerializer.descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleAdded {
        var subtitleTrack: SubtitleTrack? = null

        decoder.decodeStructure(descriptor) {
            // Sequential decoders deliver elements in descriptor order, so index 0 is read
            // directly without asking for indices.
            if (decodeSequentially()) {
                subtitleTrack = decodeSerializableElement(descriptor, 0, subtitleSerializer)
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        // Passing the previous value lets the track serializer merge or replace a
                        // repeated "subtitle" field.
                        0 -> subtitleTrack = decodeSerializableElement(descriptor, 0, subtitleSerializer, subtitleTrack)
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // A track that is still null means the "subtitle" field never appeared in the input.
        return subtitleTrack?.let {
            SourceEvent.SubtitleAdded(it)
        } ?: throw MissingFieldException("subtitle", descriptor.serialName)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleAdded) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, subtitleSerializer, value.subtitleTrack)
        }
    }
}
