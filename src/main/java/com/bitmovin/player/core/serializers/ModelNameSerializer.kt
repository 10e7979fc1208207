/*
 * Encodes a DeviceDescription.ModelName as a structure with a single required string element,
 * name. serialize writes that one element. deserialize reads it either sequentially or through the
 * element-index loop, marks bit 0 when it has been read, and throws a missing-field error before
 * construction when it never appeared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.DeviceDescription.ModelName
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("unused")
@OptIn(InternalSerializationApi::class)
internal object ModelNameSerializer : KSerializer<ModelName> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.DeviceDescription.ModelName", null, 1).apply {
        addElement("name", false)
    }

    override fun deserialize(decoder: Decoder): ModelName {
        val localDesc = descriptor
        var bitMask0 = 0
        // The value starts as null because there is no default. The cast to String when building
        // ModelName relies on the mask check having already thrown if name was never decoded.
        var name: String? = null
        val localInput = decoder.beginStructure(localDesc)
        if (localInput.decodeSequentially()) {
            name = localInput.decodeStringElement(localDesc, 0)
            bitMask0 = 1
        } else {
            loop@ while (true) {
                // A repeated name overwrites the earlier value, and any index other than 0 throws
                // UnknownFieldException.
                when (val elem = localInput.decodeElementIndex(localDesc)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        name = localInput.decodeStringElement(localDesc, 0)
                        bitMask0 = bitMask0 or 1
                    }
                    else -> throw UnknownFieldException(elem)
                }
            }
        }
        localInput.endStructure(localDesc)
        // Example: an empty structure leaves bitMask0 = 0; 1 and 0 = 0, which differs from 1, so
        // decoding fails here rather than at the cast.
        if (0b00000001 != (0b00000001 and bitMask0)) throwMissingFieldException(bitMask0, 0b00000001, localDesc)
        return ModelName(
            name = name as String
        )
    }

    override fun serialize(encoder: Encoder, value: ModelName) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)
        output.encodeStringElement(localDesc, 0, value.name)
        output.endStructure(localDesc)
    }
}
