/*
 * Reads and writes the VrStereoChanged event as a one-field structure holding the boolean
 * "stereo". The descriptor, built by hand, declares that field at index 0. Both directions use
 * that same index to address it. Reading either takes the sequential path or loops over element
 * indices. Both paths converge on endStructure and then a presence check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object VrStereoChangedSerializer : KSerializer<PlayerEvent.VrStereoChanged> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VrStereoChanged") {
        element("stereo", Boolean.serializer().descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.VrStereoChanged {
        var stereo: Boolean? = null
        val compositeDecoder = decoder.beginStructure(descriptor)

        // Decoders that promise elements in declared order let the single element be read directly
        // without asking for indices.
        if (compositeDecoder.decodeSequentially()) {
            stereo = compositeDecoder.decodeBooleanElement(descriptor, 0)
        } else {
            // Each index is read until DECODE_DONE. Index 0 sets stereo, so a repeated key keeps
            // its last value. Any other index throws UnknownFieldException.
            loop@ while (true) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break@loop
                    0 -> stereo = compositeDecoder.decodeBooleanElement(descriptor, index)
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The structure is closed before validation, so the decoder is finished even when the
        // field turns out to be absent.
        compositeDecoder.endStructure(descriptor)

        if (stereo != null) {
            return PlayerEvent.VrStereoChanged(stereo)
        }

        // Reached only when no stereo element was decoded, for example on an empty object.
        throw MissingFieldException("stereo", descriptor.serialName)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.VrStereoChanged) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Index 0 matches the "stereo" element declared in the descriptor.
        compositeEncoder.encodeBooleanElement(descriptor, 0, value.isStereo)
        compositeEncoder.endStructure(descriptor)
    }
}
