// The plugin-internal descriptor and exception types of kotlinx.serialization are used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AudioQualityRemovedSerializer : KSerializer<SourceEvent.AudioQualityRemoved> {
    /**
     * The serial name, the element count of 1 and the single required element must match the index
     * 0 used in deserialize and serialize. The serializer for audioQuality is looked up from the
     * format's SerializersModule at encode and decode time, so a module with no contextual
     * AudioQuality entry makes both directions fail.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioQualityRemoved", null, 1).apply {
        addElement("audioQuality", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualityRemoved {
        var audioQuality: AudioQuality? = null
        var bitmask0 = 0
        val inputClass = decoder.beginStructure(descriptor)
        // In sequential mode the format delivers every element in descriptor order, so element 0
        // is read exactly once without asking for an index.
        if (inputClass.decodeSequentially()) {
            audioQuality = inputClass.decodeSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class), null)
            bitmask0 = bitmask0 or (1 shl 0)
        } else {
            loop@ while (true) {
                when (val index = inputClass.decodeElementIndex(descriptor)) {
                        0 -> {
                            // If the key repeats, it is decoded again with the earlier value
                            // passed as previousValue, and whatever the last call returns is kept.
                            audioQuality = inputClass.decodeSerializableElement(
                                descriptor,
                                0,
                                ContextualSerializer(AudioQuality::class),
                                audioQuality)
                            bitmask0 = bitmask0 or (1 shl 0)
                            continue@loop
                        }
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        inputClass.endStructure(descriptor)
        // Bit 0 records that audioQuality was seen. An empty structure leaves bitmask0 at 0, so
        // the missing-field exception names audioQuality. This check is also why the !! below
        // cannot fail.
        if (bitmask0 and 0b00000001 == 0) throwMissingFieldException(bitmask0, 0b00000001, descriptor)
        return SourceEvent.AudioQualityRemoved(
            audioQuality = audioQuality!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualityRemoved) {
        val outputClass = encoder.beginStructure(descriptor)
        outputClass.encodeSerializableElement(
            descriptor,
            0,
            ContextualSerializer(AudioQuality::class),
            value.audioQuality)
        outputClass.endStructure(descriptor)
    }
}
