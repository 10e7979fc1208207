/*
 * Reads and writes VrViewingWindowConfig as four optional doubles: maxPitch, maxYaw, minPitch and
 * minYaw. deserialize starts from the defaults 90, 360, -90 and 0 and overwrites only what the
 * input provides. serialize leaves out any value equal to its default unless the format requests
 * defaults, so the two sides must share the same constants. Decoded values are passed to the
 * constructor unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.vr.VrViewingWindowConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object VrViewingWindowConfigSerializer : KSerializer<VrViewingWindowConfig> {

    /**
     * All four elements are optional. Their order fixes indices 0 to 3, which both deserialize and
     * serialize use.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.vr.VrViewingWindowConfig", null, 4).apply {
        addElement("maxPitch", true)
        addElement("maxYaw", true)
        addElement("minPitch", true)
        addElement("minYaw", true)
    }

    override fun deserialize(decoder: Decoder): VrViewingWindowConfig {
        val composite = decoder.beginStructure(descriptor)
        // Absent elements keep these values, so an empty input yields a window of pitch -90 to 90
        // and yaw 0 to 360.
        var maxPitch: Double = 90.0
        var maxYaw: Double = 360.0
        var minPitch: Double = -90.0
        var minYaw: Double = 0.0
        // Only formats that guarantee every element in order take this branch, so all four values
        // are read from input.
        if (composite.decodeSequentially()) {
            // Sequential formats deliver every element in declaration order
            maxPitch = composite.decodeDoubleElement(descriptor, 0)
            maxYaw = composite.decodeDoubleElement(descriptor, 1)
            minPitch = composite.decodeDoubleElement(descriptor, 2)
            minYaw = composite.decodeDoubleElement(descriptor, 3)
        } else {
            // Index-driven decoding accepts elements in any order, and omitted indices leave their
            // defaults in place. A repeated index overwrites the earlier value.
            loop@ while (true) {
                when (val decodeElementIndex = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> maxPitch = composite.decodeDoubleElement(descriptor, decodeElementIndex)
                    1 -> maxYaw = composite.decodeDoubleElement(descriptor, decodeElementIndex)
                    2 -> minPitch = composite.decodeDoubleElement(descriptor, decodeElementIndex)
                    3 -> minYaw = composite.decodeDoubleElement(descriptor, decodeElementIndex)
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }

        // The structure is closed before the config is built, after all elements have been
        // consumed.
        composite.endStructure(descriptor)
        return VrViewingWindowConfig(
            maxPitch = maxPitch,
            maxYaw = maxYaw,
            minPitch = minPitch,
            minYaw = minYaw,
        )
    }

    override fun serialize(encoder: Encoder, value: VrViewingWindowConfig) {
        val output = encoder.beginStructure(descriptor)
        // An element is written when defaults are requested or when its value differs from the
        // default. For example, maxPitch 90.0 is omitted by default, while 45.0 gives a non-zero
        // compareTo and is written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.maxPitch.compareTo(90.0) != 0) output.encodeDoubleElement(descriptor, 0, value.maxPitch)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.maxYaw.compareTo(360.0) != 0) output.encodeDoubleElement(descriptor, 1, value.maxYaw)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.minPitch.compareTo(-90.0) != 0) output.encodeDoubleElement(descriptor, 2, value.minPitch)
        // compareTo separates -0.0 from 0.0, so a minYaw of -0.0 gives -1 and is written even
        // though it equals 0.0 numerically.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.minYaw.compareTo(0.0) != 0) output.encodeDoubleElement(descriptor, 3, value.minYaw)
        output.endStructure(descriptor)
    }
}
