/*
 * Converts LowLatencySynchronizationConfig to and from a structure of two optional doubles,
 * playbackRateThreshold and seekThreshold, and a required float, playbackRate. deserialize records
 * the elements it reads in the seen bit mask, throws if playbackRate is missing, and substitutes
 * 1.0 and 4.0 for thresholds that were absent. write mirrors this by omitting a threshold equal to
 * its default unless the format asks for defaults, so both directions must use the same two
 * default values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object LowLatencySynchronizationConfigSerializer : KSerializer<LowLatencySynchronizationConfig> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.live.LowLatencySynchronizationConfig", null, 3).apply {
            addElement("playbackRateThreshold", true)
            addElement("seekThreshold", true)
            addElement("playbackRate", false)
        }

    override fun deserialize(decoder: Decoder): LowLatencySynchronizationConfig {
        var seen = 0
        // These zeros are never returned for absent thresholds; the constructor call below
        // substitutes the defaults based on seen.
        var playbackRateThreshold = 0.0
        var seekThreshold = 0.0
        var playbackRate = 0.0f
        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            // all elements are supplied in declaration order
            playbackRateThreshold = composite.decodeDoubleElement(descriptor, 0)
            seekThreshold = composite.decodeDoubleElement(descriptor, 1)
            playbackRate = composite.decodeFloatElement(descriptor, 2)
            // All three bits are set (1 + 2 + 4), because every element was read.
            seen = 7
        }
        else {
            var reading = true
            while (reading) {
                val index = composite.decodeElementIndex(descriptor)

                when (index) {
                    -1 -> reading = false
                    0 -> {
                        playbackRateThreshold = composite.decodeDoubleElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        seekThreshold = composite.decodeDoubleElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        playbackRate = composite.decodeFloatElement(descriptor, 2)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)
        // Only bit 4, playbackRate, is required. For example, input with only playbackRate 1.2
        // leaves seen = 4, passes this check, and yields thresholds 1.0 and 4.0 with a rate of
        // 1.2.
        if (4 != (seen and 4))
            throwMissingFieldException(seen, 4, descriptor)
        // omitted optional elements fall back to their defaults
        return LowLatencySynchronizationConfig(if ((seen and 1) == 0) 1.0 else playbackRateThreshold, if ((seen and 2) == 0) 4.0 else seekThreshold, playbackRate)
    }

    fun write(encoder: Encoder, value: LowLatencySynchronizationConfig) {
        val composite = encoder.beginStructure(descriptor)
        // Double.compareTo treats NaN as equal to NaN. A threshold of exactly 1.0 is skipped and a
        // value such as 1.5 is written, unless the format encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.playbackRateThreshold.compareTo(1.0) != 0) {
            composite.encodeDoubleElement(descriptor, 0, value.playbackRateThreshold)
        }

        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.seekThreshold.compareTo(4.0) != 0) {
            composite.encodeDoubleElement(descriptor, 1, value.seekThreshold)
        }

        // playbackRate has no default and is always written.
        composite.encodeFloatElement(descriptor, 2, value.playbackRate)
        composite.endStructure(descriptor)
    }

    override fun serialize(encoder: Encoder, value: LowLatencySynchronizationConfig) {
        write(encoder, value)
    }
}
