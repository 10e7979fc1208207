// Uses the library's published-internal serializers and exceptions directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for the ad click event, written in the shape the serialization plugin would generate:
 * one nullable string element, read either in sequential order or by element index depending on
 * the format.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object AdClickedSerializer : KSerializer<PlayerEvent.AdClicked> {
    /**
     * One element; the false flag makes it non-optional, so the key must be present when decoding
     * even though its value may be null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdClicked", null, 1).apply {
            addElement("clickThroughUrl", false)
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdClicked) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // The nullable element call writes a null URL as an explicit null instead of leaving the
        // key out, which keeps the required-field check below satisfied on a round trip.
        compositeOutput.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.clickThroughUrl)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdClicked {
        val compositeInput = decoder.beginStructure(descriptor)

        val bits0: Int
        val clickThroughUrl: String?

        if (compositeInput.decodeSequentially()) {
            // Sequential formats supply every element in descriptor order, so the single field is
            // read directly and marked as present.
            clickThroughUrl = compositeInput.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
            bits0 = BIT_MASK
        } else {
            var tmpClickThroughUrl: String? = null
            var bitset = 0b0

            var shouldDecode = true
            while (shouldDecode) {
                // -1 signals the end of the structure; any index other than 0 is not declared in
                // the descriptor and raises UnknownFieldException.
                when (val index = compositeInput.decodeElementIndex(descriptor)) {
                    -1 -> shouldDecode = false
                    0 -> {
                        // The string serializer does not merge with the previous value, so if the
                        // key appears twice the later string wins.
                        tmpClickThroughUrl = compositeInput.decodeNullableSerializableElement(descriptor, 0, StringSerializer, tmpClickThroughUrl)
                        bitset = bitset or BIT_MASK
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            clickThroughUrl = tmpClickThroughUrl
            bits0 = bitset
        }

        compositeInput.endStructure(this.descriptor)

        // Bit 0 records that clickThroughUrl was seen; for example, an empty object leaves bits0 =
        // 0, 0 and 1 = 0 != 1, and the field is reported as missing, while an explicit null still
        // sets the bit and passes.
        if (ALL_MANDATORY_FIELDS != (bits0 and ALL_MANDATORY_FIELDS)) throwMissingFieldException(
            bits0,
            ALL_MANDATORY_FIELDS,
            this.descriptor
        )

        return PlayerEvent.AdClicked(clickThroughUrl)
    }

    /**
     * Element index i is tracked as BIT_MASK shl i in the bitset.
     */
    private const val BIT_MASK = 0b1
    private const val ALL_MANDATORY_FIELDS = BIT_MASK
}
