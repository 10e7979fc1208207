/*
 * Converts SourceEvent.AudioQualitiesChanged to and from a structure with two required elements:
 * oldAudioQualities at index 0 and newAudioQualities at index 1. Each element is a list whose
 * items go through the contextual AudioQuality serializer from the format's SerializersModule.
 * serialize delegates to encodeValue, which writes both lists. deserialize reads them in
 * sequential or index-driven mode, records each list it sees in a bit mask, and builds the event
 * only once both bits are set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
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

@OptIn(InternalSerializationApi::class)
internal object AudioQualitiesChangedSerializer : KSerializer<SourceEvent.AudioQualitiesChanged> {
    /**
     * The serial name and the element names are what formats write and read. The addElement order
     * gives the old list index 0 and the new list index 1, and false makes both elements required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioQualitiesChanged",
        null,
        2,
    ).apply {
        addElement("oldAudioQualities", false)
        addElement("newAudioQualities", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualitiesChanged) =
        encodeValue(encoder, value)

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualitiesChanged {
        val descriptor = descriptor
        var bitMask0 = 0
        var localoldAudioQualities: List<AudioQuality>? = null
        var localnewAudioQualities: List<AudioQuality>? = null
        val composite = decoder.beginStructure(descriptor)
        // Formats that decode sequentially supply every element in index order, so both lists are
        // read without asking for an index and both bits end up set.
        if (composite.decodeSequentially()) {
            localoldAudioQualities =
                composite.decodeSerializableElement(
                    descriptor,
                    0,
                    ListSerializer(ContextualSerializer(AudioQuality::class)),
                )
            // Bit i of bitMask0 marks element i as read: 0b1 for oldAudioQualities, 0b10 for
            // newAudioQualities.
            bitMask0 = bitMask0 or 0b1
            localnewAudioQualities =
                composite.decodeSerializableElement(
                    descriptor,
                    1,
                    ListSerializer(ContextualSerializer(AudioQuality::class)),
                )
            bitMask0 = bitMask0 or 0b10
        } else {
            while (true) {
                // Indices arrive in input order until DECODE_DONE, and any index other than 0 or 1
                // throws UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // The list read so far is passed back as previousValue, so the element
                        // serializer can use it if index 0 arrives twice.
                        localoldAudioQualities =
                            composite.decodeSerializableElement(
                                descriptor,
                                0,
                                ListSerializer(ContextualSerializer(AudioQuality::class)),
                                localoldAudioQualities,
                            )
                        bitMask0 = bitMask0 or 0b1
                    }
                    1 -> {
                        localnewAudioQualities =
                            composite.decodeSerializableElement(
                                descriptor,
                                1,
                                ListSerializer(ContextualSerializer(AudioQuality::class)),
                                localnewAudioQualities,
                            )
                        bitMask0 = bitMask0 or 0b10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Example: input holding only oldAudioQualities leaves bitMask0 at 0b01. Since 0b01 and
        // 0b11 is 0b01, not 0b11, the call throws and names newAudioQualities as missing.
        if (bitMask0 and 0b11 != 0b11) {
            throwMissingFieldException(bitMask0, 0b11, descriptor)
        }
        // Neither !! can fail here, because each bit is set only right after its list has been
        // assigned a decoded value.
        return SourceEvent.AudioQualitiesChanged(
            oldAudioQualities = localoldAudioQualities!!,
            newAudioQualities = localnewAudioQualities!!,
        )
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun encodeValue(output: Encoder, value: SourceEvent.AudioQualitiesChanged) {
        val descriptor = descriptor
        val composite = output.beginStructure(descriptor)
        // Both lists are always written in index order, which matches the sequential read in
        // deserialize.
        composite.encodeSerializableElement(
            descriptor,
            0,
            ListSerializer(ContextualSerializer(AudioQuality::class)),
            value.oldAudioQualities,
        )
        composite.encodeSerializableElement(
            descriptor,
            1,
            ListSerializer(ContextualSerializer(AudioQuality::class)),
            value.newAudioQualities,
        )
        composite.endStructure(descriptor)
    }
}
