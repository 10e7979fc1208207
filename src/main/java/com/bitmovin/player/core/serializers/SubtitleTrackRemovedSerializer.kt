/*
 * Converts SourceEvent.SubtitleTrackRemoved to and from a one-element structure keyed "subtitle"
 * that holds the removed SubtitleTrack. The track itself is not encoded here. A
 * ContextualSerializer hands it to whatever serializer the format's serializers module registers
 * for SubtitleTrack, on both the read and the write path. deserialize requires the key and fails
 * with a missing-field error when it is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object SubtitleTrackRemovedSerializer : KSerializer<SourceEvent.SubtitleTrackRemoved> {
    override val descriptor: SerialDescriptor = run {
        val serialDesc = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleTrackRemoved", null, 1)
        // The wire key is "subtitle" even though the event property is subtitleTrack, so renaming
        // either side alone changes the format.
        serialDesc.addElement("subtitle", false)
        serialDesc
    }
    
    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTrackRemoved {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        var flag: Boolean = true
        var local0: SubtitleTrack? = null
        var bitMask0: Int = 0
        if (dec.decodeSequentially()) {
            // The previous value is passed along as the element's old value, and on this path it
            // is still null.
            local0 = dec.decodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class), local0)
            bitMask0 = 1
        } else {
            while (flag) {
                var index: Int = dec.decodeElementIndex(descriptor)
                if (index != -1) {
                    when (index) {
                        0 -> {
                            local0 = dec.decodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class), local0)
                            bitMask0 = bitMask0 or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                } else {
                    flag = false
                }
            }
        }
        dec.endStructure(descriptor)
        // Bit 0 is the only field. An empty structure leaves the mask at 0, so the error is thrown
        // before the cast below runs.
        if ((bitMask0 and 1) != 1) throwMissingFieldException(bitMask0, 1, descriptor)
        // The cast is reached only after the mask check confirms that the element was decoded.
        return SourceEvent.SubtitleTrackRemoved(local0 as SubtitleTrack)
    }
    
    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTrackRemoved) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class), value.subtitleTrack)
        output.endStructure(descriptor)
    }
}
