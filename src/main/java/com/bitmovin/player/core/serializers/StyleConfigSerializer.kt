/*
 * Converts a StyleConfig to and from a structure of six optional elements, exposing
 * supplementalPlayerUiCss under the name "supplemental_css". Decoding collects whichever elements
 * appear into nullable locals and fills every absent one with a fixed default when building the
 * StyleConfig. Encoding mirrors those defaults: an element is written only if its value differs
 * from the default or the encoder asks for defaults, so omitted elements decode back to the same
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.ui.ScalingMode
import com.bitmovin.player.api.ui.StyleConfig
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for StyleConfig
 *
 * Maps the `supplementalPlayerUiCss` property of StyleConfig to the `supplemental_css` JSON property.
 */
@OptIn(InternalSerializationApi::class)
internal object StyleConfigSerializer : KSerializer<StyleConfig> {
    /**
     * All six elements are optional, so input needs none of them; indices 0 to 5 must match the
     * ones used in both methods.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.ui.StyleConfig", null, 6).apply {
            addElement("ux", isOptional = true)
            addElement("css", isOptional = true)
            addElement("supplemental_css", isOptional = true)
            addElement("js", isOptional = true)
            addElement("hideFirstFrame", isOptional = true)
            addElement("scalingMode", isOptional = true)
        }

    @SuppressWarnings("ReturnCount")
    @Suppress("ComplexMethod", "CastToNullableType", "NestedBlockDepth")
    override fun deserialize(decoder: Decoder): StyleConfig {
        // Elements start as null; those that were not decoded fall back to their defaults below
        val output = decoder.beginStructure(descriptor)
        var bitField0: Int
        var ux: Boolean? = null
        var css: String? = null
        var supplementalCss: String? = null
        var js: String? = null
        var hideFirstFrame: Boolean? = null
        var scalingMode: ScalingMode? = null
        // In sequential mode all six elements are read in order and the mask becomes 63, one bit
        // for each. The mask plays no part in choosing defaults, which depend only on which locals
        // stay null.
        if (output.decodeSequentially()) {
            ux = output.decodeBooleanElement(descriptor, 0)
            css = output.decodeStringElement(descriptor, 1)
            // supplemental_css is the only nullable element, so an explicit null is accepted and
            // kept as null.
            supplementalCss = output.decodeNullableSerializableElement(descriptor, 2, StringSerializer)
            js = output.decodeStringElement(descriptor, 3)
            hideFirstFrame = output.decodeBooleanElement(descriptor, 4)
            bitField0 = 63
            scalingMode = output.decodeSerializableElement(
                descriptor,
                5,
                EnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()),
            )
        } else {
            var input = true
            bitField0 = 0
            while (input) {
                // Each index sets its own bit (1, 2, 4, 8, 16 or 32) and stores its value; an
                // index outside 0 to 5 raises UnknownFieldException.
                when (val index = output.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        input = false
                    }
                    0 -> {
                        bitField0 = bitField0 or 1
                        ux = output.decodeBooleanElement(descriptor, 0)
                    }
                    1 -> {
                        bitField0 = bitField0 or 2
                        css = output.decodeStringElement(descriptor, 1)
                    }
                    2 -> {
                        bitField0 = bitField0 or 4
                        supplementalCss = output.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            StringSerializer,
                            supplementalCss,
                        )
                    }
                    3 -> {
                        bitField0 = bitField0 or 8
                        js = output.decodeStringElement(descriptor, 3)
                    }
                    4 -> {
                        bitField0 = bitField0 or 16
                        hideFirstFrame = output.decodeBooleanElement(descriptor, 4)
                    }
                    5 -> {
                        bitField0 = bitField0 or 32
                        scalingMode = output.decodeSerializableElement(
                            descriptor,
                            5,
                            EnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()),
                            scalingMode,
                        )
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        output.endStructure(descriptor)
        if ((bitField0 and 0) != 0) {
            throwMissingFieldException(bitField0, 0, descriptor)
        }

        // Example: input containing only scalingMode yields a config with the UI enabled, the
        // bundled asset CSS and JS paths, no supplemental CSS, hideFirstFrame false and the
        // decoded scaling mode.
        return StyleConfig(
            isUiEnabled = ux ?: true,
            playerUiCss = css ?: "file:///android_asset/bitmovinplayer-ui.css",
            supplementalPlayerUiCss = supplementalCss,
            playerUiJs = js ?: "file:///android_asset/bitmovinplayer-ui.js",
            isHideFirstFrame = hideFirstFrame ?: false,
            scalingMode = scalingMode ?: ScalingMode.Fit,
        )
    }

    @Suppress("ComplexMethod", "CastToNullableType")
    override fun serialize(encoder: Encoder, value: StyleConfig) {
        val output = encoder.beginStructure(descriptor)
        // The UI-enabled flag defaults to true, so it is written only when false or when defaults
        // are requested.
        val shouldEncodeDefault = !value.isUiEnabled
        // shouldEncodeElementDefault follows the encoder's configuration, such as encodeDefaults
        // in Json, and forces each element to be written even when it equals the default.
        if (output.shouldEncodeElementDefault(descriptor, 0) || shouldEncodeDefault) {
            output.encodeBooleanElement(descriptor, 0, value.isUiEnabled)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.playerUiCss != "file:///android_asset/bitmovinplayer-ui.css") {
            output.encodeStringElement(descriptor, 1, value.playerUiCss)
        }
        // A null supplemental CSS is the default and is skipped unless defaults are requested, in
        // which case an explicit null is written.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.supplementalPlayerUiCss != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.supplementalPlayerUiCss)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.playerUiJs != "file:///android_asset/bitmovinplayer-ui.js") {
            output.encodeStringElement(descriptor, 3, value.playerUiJs)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.isHideFirstFrame) {
            output.encodeBooleanElement(descriptor, 4, value.isHideFirstFrame)
        }
        // Example: a config that differs from the defaults only in scalingMode writes just element
        // 5 when defaults are not requested.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.scalingMode != ScalingMode.Fit) {
            output.encodeSerializableElement(
                descriptor,
                5,
                EnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()),
                value.scalingMode,
            )
        }
        output.endStructure(descriptor)
    }
}
