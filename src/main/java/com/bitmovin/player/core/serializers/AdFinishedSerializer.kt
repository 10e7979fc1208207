/*
 * Hand-written kotlinx.serialization serializer for the AdFinished event, encoding it as a class
 * structure with one optional element, "ad". Both directions route the ad through adSerializer, a
 * contextual serializer whose fallback is the nullable polymorphic serializer of Ad. Encoding
 * writes the structure and then, if needed, the element. Decoding accepts both sequential and
 * indexed decoders and leaves the ad null when the element is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.event.PlayerEvent.AdFinished
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object AdFinishedSerializer : KSerializer<AdFinished> {
    // Falls back to polymorphic serialization when no contextual serializer is registered
    @Suppress("UNCHECKED_CAST")
    private val adSerializer = ContextualSerializer(
        Ad::class,
        PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
        emptyArray()
    )

    override fun serialize(encoder: Encoder, value: AdFinished) {
        encoder.encodeStructure(descriptor) {
            // A null ad is skipped unless the format requires optional elements to be written
            // anyway; a non-null ad is always written.
            if (shouldEncodeElementDefault(descriptor, 0) || value.ad != null) {
                encodeNullableSerializableElement(descriptor, 0, adSerializer, value.ad)
            }
        }
    }

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdFinished") {
        element("ad", adSerializer.descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): AdFinished {
        return decoder.decodeStructure(descriptor) {
            var ad: Ad? = null

            // Sequential decoding reads elements in declared order without indices, so the single
            // element is read directly.
            if (decodeSequentially()) {
                ad = decodeNullableSerializableElement(descriptor, 0, adSerializer, null)
            } else {
                while (true) {
                    val index = decodeElementIndex(descriptor)
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // Any other index means the input has a field this one-element
                            // descriptor does not know.
                            ad = decodeNullableSerializableElement(descriptor, 0, adSerializer, ad)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            AdFinished(ad)
        }
    }
}
