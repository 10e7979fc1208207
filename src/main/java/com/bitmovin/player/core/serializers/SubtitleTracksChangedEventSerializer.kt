// UnknownFieldException is only published for generated serializers, not public.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for SourceEvent.SubtitleTracksChanged with two required lists of SubtitleTrack, old
 * tracks at index 0 and new tracks at index 1. Each track's serializer is resolved at run time
 * through ContextualSerializer, so the format's serializers module must supply one for
 * SubtitleTrack.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SubtitleTracksChangedEventSerializer : KSerializer<SourceEvent.SubtitleTracksChanged> {
    /**
     * The element count of 2 must match the two addElement calls, whose order fixes the indices
     * used in serialize and deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.SubtitleTracksChanged",
        null,
        2,
    ).apply {
        addElement("oldSubtitleTracks", false)
        // Both lists are required. An empty list still counts as present, whereas a missing key
        // does not.
        addElement("newSubtitleTracks", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTracksChanged) {
        val output = encoder.beginStructure(descriptor)
        // ListSerializer wraps the contextual track serializer, so the list structure is written
        // by the library and each element goes through the contextual lookup for SubtitleTrack.
        output.encodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(SubtitleTrack::class, null, emptyArray())), value.oldSubtitleTracks)
        output.encodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(SubtitleTrack::class, null, emptyArray())), value.newSubtitleTracks)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTracksChanged {
        val input = decoder.beginStructure(descriptor)

        // The fields start as null only as placeholders. The bit check and the `!!` at the end
        // guarantee that non-null lists are passed on.
        var field1: List<SubtitleTrack>? = null
        var field2: List<SubtitleTrack>? = null
        var bitField0 = 0

        // In sequential mode both lists are read in index order and both bits are set together,
        // giving 0b11.
        if (input.decodeSequentially()) {
            field1 = input.decodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(SubtitleTrack::class, null, emptyArray())))
            field2 = input.decodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(SubtitleTrack::class, null, emptyArray())))
            bitField0 = 0b00000011
        } else {
            var decoding = true
            while (decoding) {
                val idx: Int = input.decodeElementIndex(descriptor)
                when (idx) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        bitField0 = bitField0 or 0b00000001
                        // Bit 0 is set before the old-tracks list is decoded. The list decoded so
                        // far is passed as the previous value in case the key repeats.
                        field1 = input.decodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(SubtitleTrack::class, null, emptyArray())), field1)
                    }
                    1 -> {
                        bitField0 = bitField0 or 0b00000010
                        // This handles index 1 the same way: bit 1 marks the new-tracks list as
                        // seen, and its prior value is passed along.
                        field2 = input.decodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(SubtitleTrack::class, null, emptyArray())), field2)
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        input.endStructure(descriptor)
        // For example, input with only newSubtitleTracks gives bitField0 = 0b10, and 0b10 and 0b11
        // ≠ 0b11, so the call throws and reports oldSubtitleTracks as missing.
        if (0b11 != bitField0 and 0b11) throwMissingFieldException(bitField0, 0b11, descriptor)
        // Both `!!` assertions rely on the check above, which has already confirmed that both
        // lists were decoded.
        return SourceEvent.SubtitleTracksChanged(field1!!, field2!!)
    }
}
