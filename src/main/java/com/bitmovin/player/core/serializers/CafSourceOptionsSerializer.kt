/*
 * Maps CafSourceOptions to and from a structure of two required booleans, "withCredentials" and
 * "manifestWithCredentials", at indices 0 and 1. deserialize reads them either in order or by key,
 * tracks which ones arrived in a bit mask, and fails when either is absent. serialize writes both
 * in the same order. Both paths share the descriptor's indices, so reordering the elements means
 * changing every index together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.casting.data.caf.CafSourceOptions
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object CafSourceOptionsSerializer : KSerializer<CafSourceOptions> {
    override val descriptor: SerialDescriptor = run {
        val serialDesc = PluginGeneratedSerialDescriptor("com.bitmovin.player.casting.data.caf.CafSourceOptions", null, 2)
        serialDesc.addElement("withCredentials", false)
        serialDesc.addElement("manifestWithCredentials", false)
        serialDesc
    }
    
    override fun deserialize(decoder: Decoder): CafSourceOptions {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        var flag: Boolean = true
        // These false starting values never reach the result, because the mask check rejects any
        // input that did not set both.
        var local0: Boolean = false
        var local1: Boolean = false
        var bitMask0: Int = 0
        if (dec.decodeSequentially()) {
            local0 = dec.decodeBooleanElement(descriptor, 0)
            bitMask0 = 1
            local1 = dec.decodeBooleanElement(descriptor, 1)
            bitMask0 = bitMask0 or 2
        } else {
            while (flag) {
                // A return of -1 ends the loop, and any index other than 0 or 1 throws
                // UnknownFieldException.
                var index: Int = dec.decodeElementIndex(descriptor)
                if (index != -1) {
                    when (index) {
                        0 -> {
                            local0 = dec.decodeBooleanElement(descriptor, 0)
                            bitMask0 = bitMask0 or 1
                        }
                        1 -> {
                            local1 = dec.decodeBooleanElement(descriptor, 1)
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
        // Example: input with only "manifestWithCredentials" sets the mask to 2; 2 and 3 is 2, so
        // the missing withCredentials is reported instead of defaulting to false.
        if ((bitMask0 and 3) != 3) throwMissingFieldException(bitMask0, 3, descriptor)
        return CafSourceOptions(local0, local1)
    }
    
    override fun serialize(encoder: Encoder, value: CafSourceOptions) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Both flags are written on every call, so this output passes the required-element check
        // in deserialize.
        output.encodeBooleanElement(descriptor, 0, value.withCredentials)
        output.encodeBooleanElement(descriptor, 1, value.manifestWithCredentials)
        output.endStructure(descriptor)
    }
}
