/*
 * Converts AdTag to and from a two-element structure: url is a string at index 0 and type is an
 * AdTagType enum at index 1, and both are required. serialize delegates to writeValue, which
 * writes both elements in index order. deserialize reads the elements either in a fixed order or
 * by index, records each one it sees in a bit mask, and throws if either is missing before it
 * builds the AdTag. Both directions index into the descriptor's element order, so that order must
 * stay in step with the indices used in the code.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

// Serializer in the shape of kotlinx.serialization plugin-generated code.
@OptIn(InternalSerializationApi::class)
internal object AdTagSerializer : KSerializer<AdTag> {
    /**
     * Both elements are added with isOptional false, which is why deserialize requires bit mask 3,
     * meaning both bits set, before it constructs the AdTag.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.advertising.AdTag",
        null,
        2,
    ).apply {
        addElement("url", false)
        addElement("type", false)
    }

    override fun deserialize(decoder: Decoder): AdTag {
        val localDescriptor0 = descriptor
        val localEncoder0 = decoder.beginStructure(localDescriptor0)
        var localVariable0: String? = null
        var localVariable1: AdTagType? = null
        var localBitMask0 = 0
        var decoderLoopIndex = 0
        // A format that reports sequential decoding delivers elements in descriptor order, so both
        // are read directly and both mask bits are set together.
        if (localEncoder0.decodeSequentially()) {
            decoderLoopIndex = 0
            localVariable0 = localEncoder0.decodeStringElement(
                localDescriptor0,
                decoderLoopIndex,
            ) as String
            decoderLoopIndex = 1
            localVariable1 = localEncoder0.decodeSerializableElement(
                localDescriptor0,
                decoderLoopIndex,
                EnumSerializer(
                    "com.bitmovin.player.api.advertising.AdTagType",
                    AdTagType.values(),
                ),
                null,
            ) as AdTagType
            localBitMask0 = localBitMask0 or 3
        } else {
            var localLoop0 = true
            while (localLoop0) {
                // Otherwise the format names each element's index, in any order, until it returns
                // DECODE_DONE; an index outside 0..1 throws UnknownFieldException.
                decoderLoopIndex = localEncoder0.decodeElementIndex(localDescriptor0)
                when (decoderLoopIndex) {
                    CompositeDecoder.DECODE_DONE -> localLoop0 = false
                    0 -> {
                        localVariable0 = localEncoder0.decodeStringElement(
                            localDescriptor0,
                            decoderLoopIndex,
                        ) as String
                        localBitMask0 = localBitMask0 or 1
                    }

                    1 -> {
                        // Passing the earlier value as the previous one lets a repeated type
                        // element be decoded again, and the last occurrence wins.
                        localVariable1 = localEncoder0.decodeSerializableElement(
                            localDescriptor0,
                            decoderLoopIndex,
                            EnumSerializer(
                                "com.bitmovin.player.api.advertising.AdTagType",
                                AdTagType.values(),
                            ),
                            localVariable1,
                        ) as AdTagType
                        localBitMask0 = localBitMask0 or 2
                    }

                    else -> throw UnknownFieldException(decoderLoopIndex)
                }
            }
        }

        localEncoder0.endStructure(localDescriptor0)
        // Bit 1 marks url and bit 2 marks type. For example, input carrying only url leaves mask
        // 1; 1 and 3 is 1, which differs from 3, so the call reports type as missing instead of
        // returning.
        if (localBitMask0 and 3 != 3) {
            throwMissingFieldException(
                localBitMask0,
                3,
                descriptor,
            )
        }
        return AdTag(
            localVariable0 as String,
            localVariable1 as AdTagType,
        )
    }

    internal fun writeValue(encoder: Encoder, value: AdTag) {
        val target = value
        val localEncoder0 = encoder.beginStructure(descriptor)
        localEncoder0.encodeStringElement(
            descriptor,
            0,
            target.url,
        )
        // The enum serializer is rebuilt on each call from AdTagType.values(), so the order of the
        // constants defines the enum indices the format sees.
        localEncoder0.encodeSerializableElement(
            descriptor,
            1,
            EnumSerializer(
                "com.bitmovin.player.api.advertising.AdTagType",
                AdTagType.values(),
            ),
            target.type,
        )
        localEncoder0.endStructure(descriptor)
    }

    override fun serialize(encoder: Encoder, value: AdTag) {
        writeValue(encoder, value)
    }
}
