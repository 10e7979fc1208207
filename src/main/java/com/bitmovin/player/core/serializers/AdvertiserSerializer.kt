/*
 * Converts an Advertiser to and from a structure with two nullable string fields, keyed "name" and
 * "id". The descriptor fixes element indices 0 and 1, and deserialize and serialize both address
 * those same indices, so all three members must change together. Decoding records each field it
 * sees in a bit mask and rejects input that lacks either key, even though either value may be
 * null. The suppression lets the file use library-internal members such as
 * PluginGeneratedSerialDescriptor and throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.vast.Advertiser
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object AdvertiserSerializer : KSerializer<Advertiser> {
    override val descriptor: SerialDescriptor = run {
        // Both elements are added with isOptional false, which is why the mask check later demands
        // both keys.
        val serialDesc = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.advertising.vast.Advertiser", null, 2)
        serialDesc.addElement("name", false)
        serialDesc.addElement("id", false)
        serialDesc
    }
    
    override fun deserialize(decoder: Decoder): Advertiser {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        var flag: Boolean = true
        var local0: String? = null
        var local1: String? = null
        var bitMask0: Int = 0
        // When the format promises every element in declared order, both are read directly with no
        // index lookups.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
            bitMask0 = 1
            local1 = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
            bitMask0 = bitMask0 or 2
        } else {
            while (flag) {
                // A return of -1 means the structure has no more keys. A repeated key is decoded
                // again and the later value wins, since OR-ing the same bit has no further effect.
                var index: Int = dec.decodeElementIndex(descriptor)
                if (index != -1) {
                    when (index) {
                        0 -> {
                            local0 = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
                            bitMask0 = bitMask0 or 1
                        }
                        1 -> {
                            local1 = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
                            bitMask0 = bitMask0 or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                } else {
                    flag = false
                }
            }
        }
        dec.endStructure(descriptor)
        // Bit 0 marks name and bit 1 marks id. Example: input with only "name" leaves the mask at
        // 1; 1 and 3 is 1, not 3, so a missing-field error naming id is thrown.
        if ((bitMask0 and 3) != 3) throwMissingFieldException(bitMask0, 3, descriptor)
        return Advertiser(local0, local1)
    }
    
    override fun serialize(encoder: Encoder, value: Advertiser) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Both elements are encoded in descriptor order, and a null value is handed to the format
        // as a value rather than skipped here.
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.name)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.id)
        output.endStructure(descriptor)
    }
}
