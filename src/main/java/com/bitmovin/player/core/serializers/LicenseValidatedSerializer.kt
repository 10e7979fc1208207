// Uses the library's published-internal exceptions directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.LicenseData
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for the license validation event; its single data element is required and is written
 * without a null marker, unlike the nullable fields of the other event serializers.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object LicenseValidatedSerializer : KSerializer<PlayerEvent.LicenseValidated> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.LicenseValidated", null, 1).apply {
            addElement("data", false)
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.LicenseValidated) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // The non-nullable element call writes value.data through the LicenseData serializer
        // looked up at runtime in the serializers module.
        compositeOutput.encodeSerializableElement(descriptor, 0, ContextualSerializer(LicenseData::class, null, emptyArray()), value.data)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.LicenseValidated {
        val compositeInput = decoder.beginStructure(descriptor)

        val bits0: Int
        // Nullable only because the decode loop starts from null before the element has been read.
        val data: LicenseData?

        if (compositeInput.decodeSequentially()) {
            // In sequential mode element 0 is read directly and marked as present.
            data = compositeInput.decodeSerializableElement(descriptor, 0, ContextualSerializer(LicenseData::class, null, emptyArray()), null)
            bits0 = BIT_MASK
        } else {
            var tmpData: LicenseData? = null
            var bitset = 0b0

            var shouldDecode = true
            while (shouldDecode) {
                when (val index = compositeInput.decodeElementIndex(descriptor)) {
                    -1 -> shouldDecode = false
                    0 -> {
                        // Index 0 is the only declared element; a repeated key is decoded again
                        // against the earlier value, and its result replaces that value.
                        tmpData = compositeInput.decodeSerializableElement(descriptor, 0, ContextualSerializer(LicenseData::class, null, emptyArray()), tmpData)
                        bitset = bitset or BIT_MASK
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            data = tmpData
            bits0 = bitset
        }

        compositeInput.endStructure(this.descriptor)

        // If data never appeared, bit 0 stays clear and decoding fails here, before the cast
        // below; for example, an empty object leaves bits0 = 0.
        if (ALL_MANDATORY_FIELDS != (bits0 and ALL_MANDATORY_FIELDS)) throwMissingFieldException(
            bits0,
            ALL_MANDATORY_FIELDS,
            this.descriptor
        )

        // Reached only when bit 0 is set, so data came from the non-nullable element call, and the
        // cast to LicenseData relies on that.
        return PlayerEvent.LicenseValidated(data as LicenseData)
    }

    /**
     * Bit for element index 0, which is also the full required mask.
     */
    private const val BIT_MASK = 0b1
    private const val ALL_MANDATORY_FIELDS = BIT_MASK
}
