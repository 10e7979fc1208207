/*
 * Converts SourceEvent.SubtitleRemoved to and from a structure with one element, subtitle, at
 * index 0. The SubtitleTrack inside is handled by a ContextualSerializer, so the actual serializer
 * comes from the format's serializers module at run time. deserialize reads the element
 * sequentially or by index, marks it in a one-bit mask, and throws a missing-field exception if
 * the mask is not 1. serialize writes the element at the same index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST", "USELESS_CAST", "unused", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
public object SubtitleRemovedSerializer : KSerializer<SourceEvent.SubtitleRemoved> {
    /**
     * The serial name of the element is subtitle, while the property is subtitleTrack; input must
     * use the serial name.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleRemoved", null, 1).also { pluginClassDesc ->
        pluginClassDesc.addElement("subtitle", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleRemoved {
        val descriptor = this.descriptor
        // Only bit 1 is used, for the subtitle element; a structure with no elements leaves it 0
        // and fails the check below.
        var bitMask1 = 0
        var subtitleTrack: SubtitleTrack? = null
        val inputComposite = decoder.beginStructure(descriptor)
        if (inputComposite.decodeSequentially()) {
            // The fallback serializer is null, so decoding depends on a SubtitleTrack serializer
            // being registered for the format in use.
            subtitleTrack = inputComposite.decodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, arrayOf()) as DeserializationStrategy<SubtitleTrack>, subtitleTrack)
            bitMask1 = bitMask1 or 1
        } else {
            @Suppress("LocalVariableName") var loop = true
            while (loop) {
                // Any index other than 0 or DECODE_DONE stops decoding with UnknownFieldException.
                val index = inputComposite.decodeElementIndex(descriptor)
                when (index) {
                    DECODE_DONE -> loop = false
                    0 -> {
                        subtitleTrack = inputComposite.decodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, arrayOf()) as DeserializationStrategy<SubtitleTrack>, subtitleTrack)
                        bitMask1 = bitMask1 or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the presence check, so the whole object is read even when
        // the subtitle element is missing.
        inputComposite.endStructure(descriptor)
        // The subtitle element is required
        if (1 != (bitMask1 and 1)) throwMissingFieldException(bitMask1, 1, descriptor)
        // The cast is reached only after bit 1 is confirmed, so subtitleTrack holds a decoded
        // value.
        return SourceEvent.SubtitleRemoved(
            subtitleTrack as SubtitleTrack
        )
    }
    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleRemoved) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // This uses the same contextual lookup as deserialize, so writing needs the same
        // registered SubtitleTrack serializer.
        compositeEncoder.encodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, arrayOf()) as SerializationStrategy<SubtitleTrack>, value.subtitleTrack)
        compositeEncoder.endStructure(descriptor)
    }

}
