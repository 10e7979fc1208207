/*
 * Hand-written kotlinx.serialization serializer that writes PlayerEvent.AdQuartile as a
 * one-element structure holding its quartile and reads it back into a new event. The visibility
 * suppression lets it use the library-internal PluginGeneratedSerialDescriptor and
 * throwMissingFieldException. When decoding, it tracks which elements were read in a bitmask and
 * checks that mask after endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

/**
 * Serializer for [PlayerEvent.AdQuartile].
 *
 * The `quartile` element is required; deserializing without it throws a missing field exception.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object PlayerEventAdQuartileSerializer : KSerializer<PlayerEvent.AdQuartile> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdQuartile",
        null,
        1,
    ).apply {
        // Passing false marks quartile as required, so the descriptor reports it as not optional.
        addElement("quartile", false)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdQuartile) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, serializer<AdQuartile>(), value.quartile)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdQuartile {
        val composite = decoder.beginStructure(descriptor)
        var quartile: AdQuartile? = null
        var seenFields = 0
        // Decoders that support sequential decoding supply elements in index order, so element 0
        // is read directly and marked seen without asking for indices.
        if (composite.decodeSequentially()) {
            quartile = composite.decodeSerializableElement(descriptor, 0, serializer<AdQuartile>(), null)
            seenFields = 1
        } else {
            var reading = true
            loop@ while (reading) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        // The value read so far is passed as the previous value, so a repeated
                        // quartile key is handed to the decoder again rather than rejected.
                        quartile = composite.decodeSerializableElement(descriptor, 0, serializer<AdQuartile>(), quartile)
                        seenFields = seenFields or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Bit 0 stands for quartile. With seenFields 0, the expression (0 and 1) gives 0, which
        // differs from 1, so the exception is thrown. With seenFields 1, decoding continues.
        if (1 != seenFields and 1) {
            throwMissingFieldException(seenFields, 1, descriptor)
        }
        // The mask check above guarantees quartile was decoded, so the non-null assertion relies
        // on it.
        return PlayerEvent.AdQuartile(
            quartile = quartile!!,
        )
    }
}
