/*
 * Converts PlayerConfig to and from a structure of ten optional elements: a nullable String key
 * and nine nested configs, each resolved through a contextual serializer from the format's
 * SerializersModule. encodeValue writes an element only when its value differs from a freshly
 * built default or the format asks for defaults. deserialize fills every element it does not see
 * with that same default, so omitted elements come back equal. Decoding tracks the elements read
 * in one Int bit mask, where bit i stands for descriptor index i. networkConfig has no element, so
 * it is never written and always comes back as a new NetworkConfig().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.LicensingConfig
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.api.ui.StyleConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object PlayerConfigSerializer : KSerializer<PlayerConfig> {
    /**
     * The addElement order below fixes indices 0 to 9, and the encode branches, the decode
     * branches and the bit masks all rely on it. The names are the keys in the encoded form and do
     * not all match the property names; for example, remotecontrol holds remoteControlConfig.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.PlayerConfig",
        null,
        10,
    ).apply {
        // Every element is added with isOptional true, so none is required and an empty structure
        // decodes to an all-default PlayerConfig.
        addElement("key", true)
        addElement("style", true)
        addElement("playback", true)
        addElement("licensing", true)
        addElement("advertising", true)
        addElement("remotecontrol", true)
        addElement("adaptation", true)
        addElement("live", true)
        addElement("tweaks", true)
        addElement("buffer", true)
    }

    override fun serialize(encoder: Encoder, value: PlayerConfig) = encodeValue(encoder, value)

    @Suppress("LongMethod")
    override fun deserialize(decoder: Decoder): PlayerConfig {
        // Copying the property to a local keeps every call below using the same descriptor
        // instance.
        val descriptor = descriptor
        // bitMask0 records which elements were read: bit 1 shl i is set after element i, for
        // example 0b100 for playback at index 2.
        var bitMask0 = 0
        // Each local stays null until its element is read. For the nested configs, null only means
        // not read yet, since the result replaces an unread one with its default.
        var localkey: String? = null
        var localstyleConfig: StyleConfig? = null
        var localplaybackConfig: PlaybackConfig? = null
        var locallicensingConfig: LicensingConfig? = null
        var localadvertisingConfig: AdvertisingConfig? = null
        var localremoteControlConfig: RemoteControlConfig? = null
        var localadaptationConfig: AdaptationConfig? = null
        var locallivConfig: LiveConfig? = null
        var localtweaksConfig: TweaksConfig? = null
        var localbufferConfig: BufferConfig? = null
        val composite = decoder.beginStructure(descriptor)
        // Sequential decoding reads all ten elements in index order and sets all ten bits, so
        // every value comes from the input.
        if (composite.decodeSequentially()) {
            // key is read with the nullable variant, so an explicit null in the input is accepted
            // and still counts as present.
            localkey = composite.decodeNullableSerializableElement(
                descriptor,
                0,
                String.serializer(),
            )
            bitMask0 = bitMask0 or 0b1
            // ContextualSerializer looks up the StyleConfig serializer in the format's
            // SerializersModule at runtime and throws if none is registered. The same holds for
            // every nested config below.
            localstyleConfig =
                composite.decodeSerializableElement(
                    descriptor,
                    1,
                    ContextualSerializer(StyleConfig::class),
                )
            bitMask0 = bitMask0 or 0b10
            localplaybackConfig =
                composite.decodeSerializableElement(
                    descriptor,
                    2,
                    ContextualSerializer(PlaybackConfig::class),
                )
            bitMask0 = bitMask0 or 0b100
            locallicensingConfig =
                composite.decodeSerializableElement(
                    descriptor,
                    3,
                    ContextualSerializer(LicensingConfig::class),
                )
            bitMask0 = bitMask0 or 0b1000
            localadvertisingConfig =
                composite.decodeSerializableElement(
                    descriptor,
                    4,
                    ContextualSerializer(AdvertisingConfig::class),
                )
            bitMask0 = bitMask0 or 0b10000
            localremoteControlConfig =
                composite.decodeSerializableElement(
                    descriptor,
                    5,
                    ContextualSerializer(RemoteControlConfig::class),
                )
            bitMask0 = bitMask0 or 0b100000
            localadaptationConfig =
                composite.decodeSerializableElement(
                    descriptor,
                    6,
                    ContextualSerializer(AdaptationConfig::class),
                )
            bitMask0 = bitMask0 or 0b1000000
            locallivConfig =
                composite.decodeSerializableElement(
                    descriptor,
                    7,
                    ContextualSerializer(LiveConfig::class),
                )
            bitMask0 = bitMask0 or 0b10000000
            localtweaksConfig =
                composite.decodeSerializableElement(
                    descriptor,
                    8,
                    ContextualSerializer(TweaksConfig::class),
                )
            bitMask0 = bitMask0 or 0b100000000
            localbufferConfig =
                composite.decodeSerializableElement(
                    descriptor,
                    9,
                    ContextualSerializer(BufferConfig::class),
                )
            // Index 9, buffer, owns the highest bit, 0b1000000000. Live at index 7 sits two
            // positions below it, at 0b10000000.
            bitMask0 = bitMask0 or 0b1000000000
        } else {
            // Index-driven decoding lets the format report element indices in input order,
            // possibly skipping some, and any index outside 0 to 9 throws UnknownFieldException.
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    // DECODE_DONE ends the loop, and the bits of elements never reported stay 0,
                    // so those elements take defaults below.
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // The value read so far is passed back as previousValue, so the element
                        // serializer can use it if the same index arrives twice. The value
                        // returned by the later read is the one kept.
                        localkey =
                            composite.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                String.serializer(),
                                localkey,
                            )
                        bitMask0 = bitMask0 or 0b1
                    }
                    1 -> {
                        localstyleConfig =
                            composite.decodeSerializableElement(
                                descriptor,
                                1,
                                ContextualSerializer(StyleConfig::class),
                                localstyleConfig,
                            )
                        bitMask0 = bitMask0 or 0b10
                    }
                    2 -> {
                        localplaybackConfig =
                            composite.decodeSerializableElement(
                                descriptor,
                                2,
                                ContextualSerializer(PlaybackConfig::class),
                                localplaybackConfig,
                            )
                        bitMask0 = bitMask0 or 0b100
                    }
                    3 -> {
                        locallicensingConfig =
                            composite.decodeSerializableElement(
                                descriptor,
                                3,
                                ContextualSerializer(LicensingConfig::class),
                                locallicensingConfig,
                            )
                        bitMask0 = bitMask0 or 0b1000
                    }
                    4 -> {
                        localadvertisingConfig =
                            composite.decodeSerializableElement(
                                descriptor,
                                4,
                                ContextualSerializer(AdvertisingConfig::class),
                                localadvertisingConfig,
                            )
                        bitMask0 = bitMask0 or 0b10000
                    }
                    5 -> {
                        localremoteControlConfig =
                            composite.decodeSerializableElement(
                                descriptor,
                                5,
                                ContextualSerializer(RemoteControlConfig::class),
                                localremoteControlConfig,
                            )
                        bitMask0 = bitMask0 or 0b100000
                    }
                    6 -> {
                        localadaptationConfig =
                            composite.decodeSerializableElement(
                                descriptor,
                                6,
                                ContextualSerializer(AdaptationConfig::class),
                                localadaptationConfig,
                            )
                        bitMask0 = bitMask0 or 0b1000000
                    }
                    7 -> {
                        locallivConfig =
                            composite.decodeSerializableElement(
                                descriptor,
                                7,
                                ContextualSerializer(LiveConfig::class),
                                locallivConfig,
                            )
                        bitMask0 = bitMask0 or 0b10000000
                    }
                    8 -> {
                        localtweaksConfig =
                            composite.decodeSerializableElement(
                                descriptor,
                                8,
                                ContextualSerializer(TweaksConfig::class),
                                localtweaksConfig,
                            )
                        bitMask0 = bitMask0 or 0b100000000
                    }
                    9 -> {
                        localbufferConfig =
                            composite.decodeSerializableElement(
                                descriptor,
                                9,
                                ContextualSerializer(BufferConfig::class),
                                localbufferConfig,
                            )
                        bitMask0 = bitMask0 or 0b1000000000
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed only after every element the format offered has been consumed,
        // and before the result is built.
        composite.endStructure(descriptor)
        // The required mask is 0b0 since all ten elements are optional, so no combination of read
        // elements counts as missing.
        if (bitMask0 and 0b0 != 0b0) {
            throwMissingFieldException(bitMask0, 0b0, descriptor)
        }
        // Each property takes the decoded value when its bit is set and a newly constructed
        // default otherwise. Example: input with only licensing and buffer gives bitMask0 = 0b1000
        // or 0b1000000000 = 0b1000001000. licensingConfig and bufferConfig then come from the
        // input, key is null, and the other seven configs are defaults.
        return PlayerConfig(
            key = if (bitMask0 and 0b1 == 0) null else localkey,
            styleConfig = if (bitMask0 and 0b10 == 0) StyleConfig() else localstyleConfig!!,
            playbackConfig = if (bitMask0 and 0b100 == 0) PlaybackConfig() else localplaybackConfig!!,
            licensingConfig = if (bitMask0 and 0b1000 == 0) LicensingConfig() else locallicensingConfig!!,
            advertisingConfig =
                if (bitMask0 and 0b10000 == 0) {
                    AdvertisingConfig()
                } else {
                    // The !! cannot fail here, because the bit is set only right after the local
                    // was assigned a non-null decoded value.
                    localadvertisingConfig!!
                },
            remoteControlConfig =
                if (bitMask0 and 0b100000 == 0) {
                    RemoteControlConfig()
                } else {
                    localremoteControlConfig!!
                },
            adaptationConfig =
                if (bitMask0 and 0b1000000 == 0) {
                    AdaptationConfig()
                } else {
                    localadaptationConfig!!
                },
            bufferConfig =
                if (bitMask0 and 0b1000000000 == 0) {
                    BufferConfig()
                } else {
                    localbufferConfig!!
                },
            liveConfig =
                if (bitMask0 and 0b10000000 == 0) {
                    LiveConfig()
                } else {
                    locallivConfig!!
                },
            tweaksConfig =
                if (bitMask0 and 0b100000000 == 0) {
                    TweaksConfig()
                } else {
                    localtweaksConfig!!
                },
            networkConfig = NetworkConfig(),
        )
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun encodeValue(output: Encoder, value: PlayerConfig) {
        val descriptor = descriptor
        val composite = output.beginStructure(descriptor)
        // key is written when it is non-null or when the format writes defaults. In the latter
        // case, a null key goes out as an explicit null through the nullable variant.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.key != null) {
            composite.encodeNullableSerializableElement(
                descriptor,
                0,
                String.serializer(),
                value.key,
            )
        }
        // Each nested config is compared with != against a freshly built default, so a config
        // equal to its default is left out unless the format writes defaults. Decoding then
        // rebuilds that same default.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.styleConfig != StyleConfig()) {
            composite.encodeSerializableElement(
                descriptor,
                1,
                ContextualSerializer(StyleConfig::class),
                value.styleConfig,
            )
        }
        // Example: with a format that does not write defaults, a PlayerConfig whose only change is
        // its playback config writes just the playback element, plus key if key is non-null.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.playbackConfig != PlaybackConfig()) {
            composite.encodeSerializableElement(
                descriptor,
                2,
                ContextualSerializer(PlaybackConfig::class),
                value.playbackConfig,
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.licensingConfig != LicensingConfig()) {
            composite.encodeSerializableElement(
                descriptor,
                3,
                ContextualSerializer(LicensingConfig::class),
                value.licensingConfig,
            )
        }
        // Advertising, remote control, adaptation, live, tweaks and buffer follow the same rule:
        // they are written only when unequal to their default or when defaults are requested.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.advertisingConfig != AdvertisingConfig()) {
            composite.encodeSerializableElement(
                descriptor,
                4,
                ContextualSerializer(AdvertisingConfig::class),
                value.advertisingConfig,
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) ||
            value.remoteControlConfig != RemoteControlConfig()
        ) {
            composite.encodeSerializableElement(
                descriptor,
                5,
                ContextualSerializer(RemoteControlConfig::class),
                value.remoteControlConfig,
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.adaptationConfig != AdaptationConfig()) {
            composite.encodeSerializableElement(
                descriptor,
                6,
                ContextualSerializer(AdaptationConfig::class),
                value.adaptationConfig,
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.liveConfig != LiveConfig()) {
            composite.encodeSerializableElement(
                descriptor,
                7,
                ContextualSerializer(LiveConfig::class),
                value.liveConfig,
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.tweaksConfig != TweaksConfig()) {
            composite.encodeSerializableElement(
                descriptor,
                8,
                ContextualSerializer(
                    TweaksConfig::class,
                ),
                value.tweaksConfig,
            )
        }
        // Elements go out in index order 0 to 9, the same order the sequential branch of
        // deserialize reads them.
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.bufferConfig != BufferConfig()) {
            composite.encodeSerializableElement(
                descriptor,
                9,
                ContextualSerializer(BufferConfig::class),
                value.bufferConfig,
            )
        }
        // If no element was written, for example for an all-default config with a null key and
        // defaults not requested, the result is an empty structure.
        composite.endStructure(descriptor)
    }
}
