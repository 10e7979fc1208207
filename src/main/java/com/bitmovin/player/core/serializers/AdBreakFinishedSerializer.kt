/*
 * Converts an ad-break-finished event to and from a structure with one optional element,
 * "adBreak", whose value is resolved through a contextual serializer that falls back to a
 * polymorphic one for the AdBreak type. Decoding asks the composite decoder whether it can read
 * elements in fixed order; otherwise it reads indexed elements until the decoder reports it is
 * done. Encoding writes the element only when it is non-null or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The nullable polymorphic serializer is a KSerializer<AdBreak?>, and it is cast to
 * KSerializer<AdBreak> so that it can serve as the contextual fallback. That unchecked cast is
 * what this suppression covers.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdBreakFinishedSerializer : KSerializer<PlayerEvent.AdBreakFinished> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdBreakFinished",
        null,
        1,
    ).apply {
        // Being optional, the element may be absent from the input, in which case adBreak keeps
        // its null default and no missing-field error is raised.
        addElement("adBreak", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdBreakFinished {
        val composite = decoder.beginStructure(descriptor)
        var adBreak: AdBreak? = null

        // Formats that decode sequentially read element 0 at once with no previous value, and the
        // loop below is skipped.
        if (composite.decodeSequentially()) {
            adBreak = composite.decodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(
                    AdBreak::class,
                    PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                    emptyArray(),
                ),
                null,
            )
        } else {
            // Indexed path: the decoder returns element indices in input order until DECODE_DONE,
            // and any index other than 0 is rejected.
            loop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    // The value decoded so far is passed in as the previous value, so a repeated
                    // "adBreak" key is decoded again with that value in hand.
                    0 -> adBreak = composite.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(
                            AdBreak::class,
                            PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                            emptyArray(),
                        ),
                        adBreak,
                    )
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure must be closed before returning, so the decoder can check for and consume
        // the end of the object.
        composite.endStructure(descriptor)
        return PlayerEvent.AdBreakFinished(adBreak)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdBreakFinished) {
        val composite = encoder.beginStructure(descriptor)
        // With a null adBreak and a format that does not encode defaults, nothing is written and
        // the result is an empty structure; decoding that structure gives back a null adBreak.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.adBreak != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(
                    AdBreak::class,
                    PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                    emptyArray(),
                ),
                value.adBreak,
            )
        }
        composite.endStructure(descriptor)
    }
}
