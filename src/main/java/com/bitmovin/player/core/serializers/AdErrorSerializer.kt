/*
 * Converts PlayerEvent.AdError to and from a four-element structure with kotlinx.serialization.
 * The descriptor fixes the element names and indices that both deserialize and serialize address,
 * so the three must change together. adItem and adConfig are resolved at run time through
 * ContextualSerializer from the format's serializers module; adConfig alone has a fallback, a
 * nullable polymorphic serializer. Decoding records which elements arrived in a bit mask and
 * rejects input lacking a required one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdErrorSerializer : KSerializer<PlayerEvent.AdError> {
    /**
     * Index order (0 adItem, 1 code, 2 message, 3 adConfig) is the order the sequential branch
     * reads and serialize writes; the boolean marks adConfig as the only optional element.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdError",
        null,
        4
    ).apply {
        addElement("adItem", false)
        addElement("code", false)
        addElement("message", false)
        addElement("adConfig", true)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdError {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var local0: AdItem? = null
        var local1 = 0
        var local2: String? = null
        var local3: AdConfig? = null
        // One bit per index: 1 adItem, 2 code, 4 message, 8 adConfig; a set bit tells an element
        // that was read as null apart from one that never appeared.
        var bitMask = 0

        // Sequential formats supply every element in index order, so all four are read directly
        // and the mask is set to 15, binary 1111.
        if (compositeDecoder.decodeSequentially()) {
            local0 = compositeDecoder.decodeNullableSerializableElement(
                descriptor, 0, ContextualSerializer(AdItem::class, null, emptyArray()), null
            )
            local1 = compositeDecoder.decodeIntElement(descriptor, 1)
            local2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            local3 = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                3,
                ContextualSerializer(
                    AdConfig::class,
                    PolymorphicSerializer(AdConfig::class).nullable as KSerializer<AdConfig>,
                    emptyArray()
                ),
                null
            )
            bitMask = 15
        } else {
            mainLoop@ while (true) {
                // Other formats report indices in any order; each read passes the prior value as
                // the previous value for a repeated element, and an index outside 0..3 is
                // rejected.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@mainLoop
                    0 -> {
                        local0 = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 0, ContextualSerializer(AdItem::class, null, emptyArray()), local0
                        )
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        local1 = compositeDecoder.decodeIntElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        local2 = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 2, String.serializer(), local2
                        )
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        local3 = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            ContextualSerializer(
                                AdConfig::class,
                                PolymorphicSerializer(AdConfig::class).nullable as KSerializer<AdConfig>,
                                emptyArray()
                            ),
                            local3
                        )
                        bitMask = bitMask or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Must pair with beginStructure above before the result is built.
        compositeDecoder.endStructure(descriptor)

        // adItem, code and message are required; adConfig is optional
        if ((bitMask and 7) != 7) {
            // Example: input with only adItem and message gives mask 5; 5 and 7 is 5, not 7, so
            // this throws naming code as missing.
            throwMissingFieldException(bitMask, 7, descriptor)
        }
        // adConfig stays null unless bit 8 is set, so an absent adConfig and an explicit null give
        // the same event.
        return PlayerEvent.AdError(local0, local1, local2, if ((bitMask and 8) == 0) null else local3)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdError) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(
                descriptor, 0, ContextualSerializer(AdItem::class, null, emptyArray()), value.adItem
            )
            encodeIntElement(descriptor, 1, value.code)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.message)
            // adConfig is skipped when null unless the format asks for defaults to be encoded;
            // adItem and message are always written, as null if null.
            if (shouldEncodeElementDefault(descriptor, 3) || value.adConfig != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    3,
                    ContextualSerializer(
                        AdConfig::class,
                        PolymorphicSerializer(AdConfig::class).nullable as KSerializer<AdConfig>,
                        emptyArray()
                    ),
                    value.adConfig
                )
            }
        }
    }
}
