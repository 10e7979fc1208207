/*
 * Converts PlayerEvent.ScalingModeChanged to and from a structure of two ScalingMode elements,
 * from at index 0 and to at index 1. Each element is coded with an EnumSerializer built from
 * ScalingMode.values() under the enum's serial name. deserialize follows one of two paths. If the
 * decoder supports sequential decoding, it reads both elements in order. Otherwise it loops on
 * decodeElementIndex until DECODE_DONE. Each element read sets a bit in a mask, and a final mask
 * below 3 throws a missing-field exception. serialize writes both elements in the same index
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.ScalingMode

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST", "USELESS_CAST", "unused", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
public object ScalingModeChangedSerializer : KSerializer<PlayerEvent.ScalingModeChanged> {
    /**
     * Both elements are marked non-optional, which is why deserialize demands both bits in the
     * mask.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.ScalingModeChanged", null, 2).also { pluginClassDesc ->
        pluginClassDesc.addElement("from", false)
        pluginClassDesc.addElement("to", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.ScalingModeChanged {
        val descriptor = this.descriptor
        // Bit 1 records from and bit 2 records to; for example, input with only to gives a mask of
        // 2, and 2 and 3 is 2, so the check below throws.
        var bitMask1 = 0
        var from: ScalingMode? = null
        var to: ScalingMode? = null
        val inputComposite = decoder.beginStructure(descriptor)
        if (inputComposite.decodeSequentially()) {
            // A new EnumSerializer is built on every call from ScalingMode.values(), so the enum
            // constants it knows are exactly the ones declared in ScalingMode.
            from = inputComposite.decodeSerializableElement(descriptor, 0, EnumSerializer<ScalingMode>("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()) as DeserializationStrategy<ScalingMode>, from)
            bitMask1 = bitMask1 or 1
            to = inputComposite.decodeSerializableElement(descriptor, 1, EnumSerializer<ScalingMode>("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()) as DeserializationStrategy<ScalingMode>, to)
            bitMask1 = bitMask1 or 2
        } else {
            @Suppress("LocalVariableName") var loop = true
            while (loop) {
                // In this branch elements may arrive in any order; an index outside 0 and 1 aborts
                // decoding with UnknownFieldException.
                val index = inputComposite.decodeElementIndex(descriptor)
                when (index) {
                    DECODE_DONE -> loop = false
                    0 -> {
                        // The current value of from is passed as the previous value, so a repeated
                        // from element is decoded with the earlier one available.
                        from = inputComposite.decodeSerializableElement(descriptor, 0, EnumSerializer<ScalingMode>("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()) as DeserializationStrategy<ScalingMode>, from)
                        bitMask1 = bitMask1 or 1
                    }
                    1 -> {
                        // The earlier value of to is kept so that a repeated to element is decoded
                        // with it passed in.
                        val previousTo = to
                        to = inputComposite.decodeSerializableElement(descriptor, 1, EnumSerializer<ScalingMode>("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()) as DeserializationStrategy<ScalingMode>, previousTo)
                        bitMask1 = bitMask1 or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before validation, so the decoder has consumed the whole object
        // even when a field turns out to be missing.
        inputComposite.endStructure(descriptor)
        // Both elements are required
        if (3 != (bitMask1 and 3)) throwMissingFieldException(bitMask1, 3, descriptor)
        // The casts cannot fail once the mask check has passed, because both variables were
        // assigned from non-null decoded values.
        return PlayerEvent.ScalingModeChanged(
            from as ScalingMode,
            to as ScalingMode
        )
    }
    override fun serialize(encoder: Encoder, value: PlayerEvent.ScalingModeChanged) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // The same EnumSerializer construction is used here as in deserialize, so enum values are
        // written and read under the same serial name.
        compositeEncoder.encodeSerializableElement(descriptor, 0, EnumSerializer<ScalingMode>("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()) as SerializationStrategy<ScalingMode>, value.from)
        compositeEncoder.encodeSerializableElement(descriptor, 1, EnumSerializer<ScalingMode>("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()) as SerializationStrategy<ScalingMode>, value.to)
        compositeEncoder.endStructure(descriptor)
    }

}
