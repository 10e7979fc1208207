/*
 * Converts TweaksConfig to and from an eleven-element structure whose indices 0 to 10 follow the
 * addElement order in descriptor. serialize writes an element only when the format asks for
 * defaults or the value differs from its default. deserialize puts the same default in place of
 * each element that never arrived, and seen1 records one bit per index to track which did. The
 * defaults therefore appear in both methods and must stay in step. The nullable Double uses the
 * built-in Double serializer, while the device list wraps a ContextualSerializer that the format's
 * module must resolve for DeviceDescription.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.TweaksConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object TweaksConfigSerializer : KSerializer<TweaksConfig> {

    override fun serialize(encoder: Encoder, value: TweaksConfig) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // The defaults are 0.2 for the interval and 2000 for the weight limit; for example, an
        // interval of 0.5 is always written, while 0.2 is dropped under a format that omits
        // defaults.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.timeChangedInterval != 0.2)
            compositeOutput.encodeDoubleElement(descriptor, 0, value.timeChangedInterval)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.bandwidthEstimateWeightLimit != 2000)
            compositeOutput.encodeIntElement(descriptor, 1, value.bandwidthEstimateWeightLimit)
        // This flag defaults to true, so it is written only when false; element 7 uses the same
        // inverted test.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || !value.languagePropertyNormalization)
            compositeOutput.encodeBooleanElement(descriptor, 2, value.languagePropertyNormalization)
        // Any non-null interval is written through the nullable element encoder; null, the
        // default, is written only when defaults are requested.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.localDynamicDashWindowUpdateInterval != null)
            compositeOutput.encodeNullableSerializableElement(
                descriptor,
                3,
                Double.serializer(),
                value.localDynamicDashWindowUpdateInterval
            )
        // The flags at indices 4, 5, 6, 9 and 10 default to false, so each is written only when
        // true.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || value.useFiletypeExtractorFallbackForHls)
            compositeOutput.encodeBooleanElement(descriptor, 4, value.useFiletypeExtractorFallbackForHls)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || value.useDrmSessionForClearPeriods)
            compositeOutput.encodeBooleanElement(descriptor, 5, value.useDrmSessionForClearPeriods)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || value.useDrmSessionForClearSources)
            compositeOutput.encodeBooleanElement(descriptor, 6, value.useDrmSessionForClearSources)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || !value.shouldApplyTtmlRegionWorkaround)
            compositeOutput.encodeBooleanElement(descriptor, 7, value.shouldApplyTtmlRegionWorkaround)
        // The device list is compared by equality with an empty list, so a list with entries is
        // always written and an empty one is dropped unless defaults are requested.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || value.devicesThatRequireSurfaceWorkaround != emptyList<DeviceDescription>())
            compositeOutput.encodeSerializableElement(
                descriptor,
                8,
                ListSerializer(ContextualSerializer(DeviceDescription::class)),
                value.devicesThatRequireSurfaceWorkaround
            )
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 9) || value.enableImageMediaPlaylistThumbnailParsingForLive)
            compositeOutput.encodeBooleanElement(descriptor, 9, value.enableImageMediaPlaylistThumbnailParsingForLive)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 10) || value.enableExoPlayerDebugLogging)
            compositeOutput.encodeBooleanElement(descriptor, 10, value.enableExoPlayerDebugLogging)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TweaksConfig {
        // Bit n is set once element n has been decoded
        var seen1 = 0
        var local0: Double = 0.0
        var local1: Int = 0
        var local2: Boolean = false
        var local3: Double? = null
        var local4: Boolean = false
        var local5: Boolean = false
        var local6: Boolean = false
        var local7: Boolean = false
        var local8: List<DeviceDescription>? = null
        var local9: Boolean = false
        var local10: Boolean = false
        val compositeInput = decoder.beginStructure(descriptor)
        // With sequential decoding all eleven elements are read in index order and every bit is
        // set, so no default is used on this path.
        if (compositeInput.decodeSequentially()) {
            local0 = compositeInput.decodeDoubleElement(descriptor, 0)
            seen1 = seen1 or 0x1
            local1 = compositeInput.decodeIntElement(descriptor, 1)
            seen1 = seen1 or 0x2
            local2 = compositeInput.decodeBooleanElement(descriptor, 2)
            seen1 = seen1 or 0x4
            // The nullable decode may yield null, which is kept as the interval.
            local3 =
                compositeInput.decodeNullableSerializableElement(descriptor, 3, Double.serializer(), null) as Double?
            seen1 = seen1 or 0x8
            local4 = compositeInput.decodeBooleanElement(descriptor, 4)
            seen1 = seen1 or 0x10
            local5 = compositeInput.decodeBooleanElement(descriptor, 5)
            seen1 = seen1 or 0x20
            local6 = compositeInput.decodeBooleanElement(descriptor, 6)
            seen1 = seen1 or 0x40
            local7 = compositeInput.decodeBooleanElement(descriptor, 7)
            seen1 = seen1 or 0x80
            local8 =
                compositeInput.decodeSerializableElement(
                    descriptor,
                    8,
                    ListSerializer(ContextualSerializer(DeviceDescription::class)),
                    null
                ) as List<DeviceDescription>?
            seen1 = seen1 or 0x100
            local9 = compositeInput.decodeBooleanElement(descriptor, 9)
            seen1 = seen1 or 0x200
            local10 = compositeInput.decodeBooleanElement(descriptor, 10)
            seen1 = seen1 or 0x400
        } else {
            // In the index loop each element may appear in any order or not at all; an index above
            // 10 raises UnknownFieldException, and DECODE_DONE ends the loop.
            loop@ while (true) {
                val index = compositeInput.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        local0 = compositeInput.decodeDoubleElement(descriptor, 0)
                        seen1 = seen1 or 0x1
                    }
                    1 -> {
                        local1 = compositeInput.decodeIntElement(descriptor, 1)
                        seen1 = seen1 or 0x2
                    }
                    2 -> {
                        local2 = compositeInput.decodeBooleanElement(descriptor, 2)
                        seen1 = seen1 or 0x4
                    }
                    3 -> {
                        local3 =
                            compositeInput.decodeNullableSerializableElement(
                                descriptor,
                                3,
                                Double.serializer(),
                                local3
                            ) as Double?
                        seen1 = seen1 or 0x8
                    }
                    4 -> {
                        local4 = compositeInput.decodeBooleanElement(descriptor, 4)
                        seen1 = seen1 or 0x10
                    }
                    5 -> {
                        local5 = compositeInput.decodeBooleanElement(descriptor, 5)
                        seen1 = seen1 or 0x20
                    }
                    6 -> {
                        local6 = compositeInput.decodeBooleanElement(descriptor, 6)
                        seen1 = seen1 or 0x40
                    }
                    7 -> {
                        local7 = compositeInput.decodeBooleanElement(descriptor, 7)
                        seen1 = seen1 or 0x80
                    }
                    8 -> {
                        // The earlier list is passed as the previous value, so a repeated key is
                        // decoded against what was already read.
                        local8 =
                            compositeInput.decodeSerializableElement(
                                descriptor,
                                8,
                                ListSerializer(ContextualSerializer(DeviceDescription::class)),
                                local8
                            ) as List<DeviceDescription>?
                        seen1 = seen1 or 0x100
                    }
                    9 -> {
                        local9 = compositeInput.decodeBooleanElement(descriptor, 9)
                        seen1 = seen1 or 0x200
                    }
                    10 -> {
                        local10 = compositeInput.decodeBooleanElement(descriptor, 10)
                        seen1 = seen1 or 0x400
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeInput.endStructure(descriptor)
        // Bits run from 0x1 for index 0 to 0x400 for index 10; for example, input holding only
        // timeChangedInterval 1.0 and enableExoPlayerDebugLogging true gives seen1 = 0x401. Those
        // two values are used and the other nine take their defaults, with
        // languagePropertyNormalization and shouldApplyTtmlRegionWorkaround set to true.
        return TweaksConfig(
            if ((seen1 and 0x1) == 0) 0.2 else local0,
            if ((seen1 and 0x2) == 0) 2000 else local1,
            if ((seen1 and 0x4) == 0) true else local2,
            if ((seen1 and 0x8) == 0) null else local3,
            if ((seen1 and 0x10) == 0) false else local4,
            if ((seen1 and 0x20) == 0) false else local5,
            if ((seen1 and 0x40) == 0) false else local6,
            if ((seen1 and 0x80) == 0) true else local7,
            if ((seen1 and 0x100) == 0) emptyList() else local8 as List<DeviceDescription>,
            if ((seen1 and 0x200) == 0) false else local9,
            if ((seen1 and 0x400) == 0) false else local10
        )
    }

    /**
     * Every element is marked optional, so there is no missing-field check, and an empty structure
     * decodes to a TweaksConfig built entirely from defaults.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.TweaksConfig", null, 11).apply {
            addElement("timeChangedInterval", true)
            addElement("bandwidthEstimateWeightLimit", true)
            addElement("languagePropertyNormalization", true)
            addElement("localDynamicDashWindowUpdateInterval", true)
            addElement("useFiletypeExtractorFallbackForHls", true)
            addElement("useDrmSessionForClearPeriods", true)
            addElement("useDrmSessionForClearSources", true)
            addElement("shouldApplyTtmlRegionWorkaround", true)
            addElement("devicesThatRequireSurfaceWorkaround", true)
            addElement("enableImageMediaPlaylistThumbnailParsingForLive", true)
            addElement("enableExoPlayerDebugLogging", true)
        }
}
