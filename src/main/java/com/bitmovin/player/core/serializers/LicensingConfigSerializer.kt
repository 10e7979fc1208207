/*
 * Converts LicensingConfig to and from a structure holding one optional Int element, delay, at
 * index 0. encodeValue writes delay only when it is non-zero or the format asks for defaults.
 * deserialize falls back to 0 when the element is absent, so an omitted delay and an explicit 0
 * decode to the same value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.LicensingConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object LicensingConfigSerializer : KSerializer<LicensingConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.LicensingConfig",
        null,
        1,
    ).apply {
        // true marks delay as optional, which is why decoding requires no element at all.
        addElement("delay", true)
    }

    override fun serialize(encoder: Encoder, value: LicensingConfig) = encodeValue(encoder, value)

    override fun deserialize(decoder: Decoder): LicensingConfig {
        val descriptor = descriptor
        var bitMask0 = 0
        // The result checks the mask rather than this starting 0 to decide whether delay was
        // present.
        var localdelay = 0
        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            localdelay = composite.decodeIntElement(descriptor, 0)
            bitMask0 = bitMask0 or 0b1
        } else {
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        localdelay = composite.decodeIntElement(descriptor, 0)
                        bitMask0 = bitMask0 or 0b1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // The required mask is 0b0 because the only element is optional, so no combination of read
        // elements is reported as missing.
        if (bitMask0 and 0b0 != 0b0) {
            throwMissingFieldException(bitMask0, 0b0, descriptor)
        }
        return LicensingConfig(
            delay = if (bitMask0 and 0b1 == 0) 0 else localdelay,
        )
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun encodeValue(output: Encoder, value: LicensingConfig) {
        val descriptor = descriptor
        val composite = output.beginStructure(descriptor)
        // shouldEncodeElementDefault reflects the format's setting for writing default values,
        // such as encodeDefaults in Json.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.delay != 0) {
            composite.encodeIntElement(descriptor, 0, value.delay)
        }
        composite.endStructure(descriptor)
    }
}
