/*
 * Converts AdSystem to and from a structure of two elements, name at index 0 and version at index
 * 1, by calling the kotlinx.serialization encoder and decoder directly. deserialize reads the
 * elements in one of two ways. If the decoder reports sequential decoding, it reads them in fixed
 * order. Otherwise it loops on element indices in whatever order they arrive. Each element read
 * sets one bit in a mask, and after endStructure a mask other than 3 raises a missing-field
 * exception. serialize writes the same indices in the same order, so deserialize can read back
 * what serialize writes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.vast.AdSystem

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST", "USELESS_CAST", "unused", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
public object AdSystemSerializer : KSerializer<AdSystem> {
    /**
     * The element indices used in both methods follow the order of these addElement calls, so
     * reordering them changes the meaning of index 0 and 1.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.advertising.vast.AdSystem", null, 2).also { pluginClassDesc ->
        pluginClassDesc.addElement("name", false)
        pluginClassDesc.addElement("version", false)
    }

    override fun deserialize(decoder: Decoder): AdSystem {
        val descriptor = this.descriptor
        // Bit 1 marks name and bit 2 marks version; for example, input holding only name leaves
        // the mask at 1, and 1 and 3 is 1, not 3, so the check below throws.
        var bitMask1 = 0
        var name: String? = null
        var version: String? = null
        val inputComposite = decoder.beginStructure(descriptor)
        if (inputComposite.decodeSequentially()) {
            name = inputComposite.decodeStringElement(descriptor, 0)
            bitMask1 = bitMask1 or 1
            // Version goes through the nullable element path, so an explicit null still counts as
            // present and sets bit 2.
            version = inputComposite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, version)
            bitMask1 = bitMask1 or 2
        } else {
            @Suppress("LocalVariableName") var loop = true
            while (loop) {
                val index = inputComposite.decodeElementIndex(descriptor)
                when (index) {
                    DECODE_DONE -> loop = false
                    0 -> {
                        name = inputComposite.decodeStringElement(descriptor, 0)
                        bitMask1 = bitMask1 or 1
                    }
                    1 -> {
                        val previousVersion = version
                        // The value read so far is passed in, so a repeated version element is
                        // handed to the decoder together with the earlier one.
                        version = inputComposite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, previousVersion)
                        bitMask1 = bitMask1 or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        inputComposite.endStructure(descriptor)
        // Both elements are required, although the version may be null
        if (3 != (bitMask1 and 3)) throwMissingFieldException(bitMask1, 3, descriptor)
        // name!! cannot fail here, because bit 1 is set only after decodeStringElement returns a
        // non-null String and the mask check has already passed.
        return AdSystem(
            name!!,
            version
        )
    }
    override fun serialize(encoder: Encoder, value: AdSystem) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.name)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.version)
        compositeEncoder.endStructure(descriptor)
    }

}
