/*
 * Converts PlayerEvent.AdSkipped to and from a structure with one optional element, "ad", holding
 * a nullable Ad. The descriptor and both directions get the Ad serializer from adSerializer().
 * That serializer uses a contextual Ad serializer if the format's module registers one, and
 * polymorphic serialization otherwise. Decoding accepts input in fixed descriptor order or in
 * keyed, indexed order. Encoding leaves out a null ad unless the format asks for defaults to be
 * written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(ExperimentalSerializationApi::class)
internal object AdSkippedSerializer : KSerializer<PlayerEvent.AdSkipped> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdSkipped") {
        // Marked optional so that input without an "ad" key still decodes; ad then stays at its
        // initial null, giving AdSkipped(null).
        element("ad", adSerializer().descriptor, isOptional = true)
    }

    // Falls back to polymorphic serialization when no contextual serializer for Ad is registered
    @Suppress("UNCHECKED_CAST")
    private fun adSerializer() =
        ContextualSerializer(Ad::class, PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>, arrayOf())

    override fun deserialize(decoder: Decoder): PlayerEvent.AdSkipped {
        return decoder.decodeStructure(descriptor) {
            var ad: Ad? = null

            // In sequential mode the format guarantees every element arrives in descriptor order,
            // so the single element is read directly without asking for indices.
            if (decodeSequentially()) {
                ad = decodeNullableSerializableElement(descriptor, 0, adSerializer())
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            // The current ad is passed as the previous value, so a repeated "ad"
                            // key is handed to the decoder together with what was already read.
                            ad = decodeNullableSerializableElement(descriptor, 0, adSerializer(), ad)
                        }
                        CompositeDecoder.DECODE_DONE -> {
                            break@loop
                        }
                        else -> {
                            // Any index other than 0 or DECODE_DONE is an element this one-field
                            // descriptor does not define, so decoding fails.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }

            PlayerEvent.AdSkipped(ad)
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdSkipped) {
        encoder.encodeStructure(descriptor) {
            // For example, AdSkipped(null) encoded by a format that does not write defaults
            // produces an empty structure with no "ad" element.
            if (shouldEncodeElementDefault(descriptor, 0) || value.ad != null) {
                encodeNullableSerializableElement(descriptor, 0, adSerializer(), value.ad)
            }
        }
    }
}
