/*
 * Converts SourceEvent.VideoQualitiesChanged to and from a structure of two lists,
 * "oldVideoQualities" at index 0 and "newVideoQualities" at index 1. A ListSerializer handles each
 * list, and its items go to the serializer the format's serializers module provides for
 * VideoQuality, so this object defines only the list layout. deserialize gathers both lists, marks
 * each one in a bit mask, and rejects input missing either. serialize writes them in the same
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object VideoQualitiesChangedSerializer : KSerializer<SourceEvent.VideoQualitiesChanged> {
    /**
     * Both elements are required, so an empty list must still be sent as an empty list rather than
     * left out.
     */
    override val descriptor: SerialDescriptor = run {
        val serialDesc = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.VideoQualitiesChanged", null, 2)
        serialDesc.addElement("oldVideoQualities", false)
        serialDesc.addElement("newVideoQualities", false)
        serialDesc
    }
    
    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualitiesChanged {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        var flag: Boolean = true
        var local0: List<VideoQuality>? = null
        var local1: List<VideoQuality>? = null
        var bitMask0: Int = 0
        // Sequential mode reads the old list and then the new one directly, matching the
        // descriptor order.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(VideoQuality::class)), local0)
            bitMask0 = 1
            local1 = dec.decodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(VideoQuality::class)), local1)
            bitMask0 = bitMask0 or 2
        } else {
            while (flag) {
                // A key seen twice is decoded again with the earlier list passed as the previous
                // value, and it sets the same bit.
                var index: Int = dec.decodeElementIndex(descriptor)
                if (index != -1) {
                    when (index) {
                        0 -> {
                            local0 = dec.decodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(VideoQuality::class)), local0)
                            bitMask0 = bitMask0 or 1
                        }
                        1 -> {
                            local1 = dec.decodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(VideoQuality::class)), local1)
                            bitMask0 = bitMask0 or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                } else {
                    flag = false
                }
            }
        }
        dec.endStructure(descriptor)
        // Example: with only "newVideoQualities" present the mask is 2; 2 and 3 is 2, so the
        // missing old list is reported.
        if ((bitMask0 and 3) != 3) throwMissingFieldException(bitMask0, 3, descriptor)
        // The casts only narrow the nullable locals, and both have been assigned once the mask
        // equals 3.
        return SourceEvent.VideoQualitiesChanged(local0 as List<VideoQuality>, local1 as List<VideoQuality>)
    }
    
    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualitiesChanged) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // A new ListSerializer is built on each call, with the same construction deserialize uses,
        // so the two paths stay in agreement.
        output.encodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(VideoQuality::class)), value.oldVideoQualities)
        output.encodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(VideoQuality::class)), value.newVideoQualities)
        output.endStructure(descriptor)
    }
}
