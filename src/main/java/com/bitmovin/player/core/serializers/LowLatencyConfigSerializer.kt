/*
 * Converts LowLatencyConfig to and from any kotlinx.serialization format as a three-element
 * structure: targetLatency, catchupConfig and fallbackConfig. serialize leaves out each element
 * that equals its default, unless the format asks for defaults. deserialize fills each absent
 * element with that same default, so the defaults written in both methods must be changed
 * together. Both synchronization configs go through ContextualSerializer, so the format's
 * serializers module must supply a serializer for LowLatencySynchronizationConfig. Element indices
 * 0 to 2 come from the order of the addElement calls in descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import kotlinx.serialization.ContextualSerializer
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
object LowLatencyConfigSerializer : KSerializer<LowLatencyConfig> {

    override fun serialize(encoder: Encoder, value: LowLatencyConfig) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // Target latency is written only when the format encodes defaults or the value differs
        // from 3.0; for example, 3.0 under a format that omits defaults produces no element, and
        // deserialize restores 3.0.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.targetLatency != 3.0)
            compositeOutput.encodeDoubleElement(descriptor, 0, value.targetLatency)
        // Compared through equals with a newly built config at playback rate 1.2; a matching
        // catchup config is left out here and rebuilt with that rate on decode.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) ||
            value.catchupConfig != LowLatencySynchronizationConfig(
                playbackRate = 1.2f
            )
        )
            compositeOutput.encodeSerializableElement(
                descriptor,
                1,
                ContextualSerializer(LowLatencySynchronizationConfig::class),
                value.catchupConfig
            )
        // The fallback default uses playback rate 0.95, the same value deserialize falls back to
        // when element 2 is absent.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) ||
            value.fallbackConfig != LowLatencySynchronizationConfig(
                playbackRate = 0.95f
            )
        )
            compositeOutput.encodeSerializableElement(
                descriptor,
                2,
                ContextualSerializer(LowLatencySynchronizationConfig::class),
                value.fallbackConfig
            )
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LowLatencyConfig {
        // Bit n is set once element n has been decoded
        var seen1 = 0
        var local0: Double = 0.0
        var local1: LowLatencySynchronizationConfig? = null
        var local2: LowLatencySynchronizationConfig? = null
        val compositeInput = decoder.beginStructure(descriptor)
        // When the format promises every element in descriptor order, all three are read directly
        // and every bit is set; otherwise the loop below asks for each next index.
        if (compositeInput.decodeSequentially()) {
            local0 = compositeInput.decodeDoubleElement(descriptor, 0)
            seen1 = seen1 or 0x1
            local1 =
                compositeInput.decodeSerializableElement(
                    descriptor,
                    1,
                    ContextualSerializer(LowLatencySynchronizationConfig::class),
                    null
                ) as LowLatencySynchronizationConfig
            seen1 = seen1 or 0x2
            local2 =
                compositeInput.decodeSerializableElement(
                    descriptor,
                    2,
                    ContextualSerializer(LowLatencySynchronizationConfig::class),
                    null
                ) as LowLatencySynchronizationConfig
            seen1 = seen1 or 0x4
        } else {
            loop@ while (true) {
                // Elements may arrive in any order or be missing; DECODE_DONE ends the loop, and
                // an index outside 0..2 raises UnknownFieldException.
                val index = compositeInput.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        local0 = compositeInput.decodeDoubleElement(descriptor, 0)
                        seen1 = seen1 or 0x1
                    }
                    1 -> {
                        // Passing local1 as the previous value lets a repeated key be decoded
                        // against the earlier result.
                        local1 =
                            compositeInput.decodeSerializableElement(
                                descriptor,
                                1,
                                ContextualSerializer(LowLatencySynchronizationConfig::class),
                                local1
                            ) as LowLatencySynchronizationConfig
                        seen1 = seen1 or 0x2
                    }
                    2 -> {
                        local2 =
                            compositeInput.decodeSerializableElement(
                                descriptor,
                                2,
                                ContextualSerializer(LowLatencySynchronizationConfig::class),
                                local2
                            ) as LowLatencySynchronizationConfig
                        seen1 = seen1 or 0x4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeInput.endStructure(descriptor)
        // Each mask bit picks the decoded value or the default; for example, input holding only
        // targetLatency 5.0 gives seen1 = 0x1, which yields latency 5.0 with both default configs.
        return LowLatencyConfig(
            if ((seen1 and 0x1) == 0) 3.0 else local0,
            if ((seen1 and 0x2) == 0) LowLatencySynchronizationConfig(
                playbackRate = 1.2f
            ) else local1 as LowLatencySynchronizationConfig,
            if ((seen1 and 0x4) == 0) LowLatencySynchronizationConfig(
                playbackRate = 0.95f
            ) else local2 as LowLatencySynchronizationConfig
        )
    }

    /**
     * The third argument is the element count, and the names are the keys formats such as JSON
     * use; true marks every element optional, which is why deserialize never reports a missing
     * field.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.live.LowLatencyConfig", null, 3).apply {
            addElement("targetLatency", true)
            addElement("catchupConfig", true)
            addElement("fallbackConfig", true)
        }
}
