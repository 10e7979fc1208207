/*
 * Encodes and decodes the ad-manifest-loaded player event as three elements: an ad config, an
 * optional ad break and a download time. The descriptor fixes indices 0, 1 and 2, and both
 * serialize and deserialize address elements by those indices, so reordering the descriptor means
 * changing all three places together. The ad config and ad break go through contextual serializers
 * that fall back to polymorphic ones, so the format's serializers module picks the concrete
 * subtype. Decoding records which indices arrived in a bit mask and rejects input that lacks the
 * ad config or the download time.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [PlayerEvent.AdManifestLoaded]. The [PlayerEvent.AdManifestLoaded.adBreak] value is optional and
 * is only encoded when it is set or when defaults are encoded.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdManifestLoadedSerializer : KSerializer<PlayerEvent.AdManifestLoaded> {
    /**
     * Element order here defines the indices used below; adBreak is the only element marked
     * optional, which is what lets serialize leave it out and deserialize accept its absence.
     */
    override val descriptor = buildClassSerialDescriptor(PlayerEvent.AdManifestLoaded::class.qualifiedName.orEmpty()) {
        element("adConfig", ContextualSerializer(AdConfig::class).descriptor)
        element("adBreak", ContextualSerializer(AdBreak::class).descriptor, isOptional = true)
        element<Long>("downloadTime")
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdManifestLoaded) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray()),
                value.adConfig,
            )

            // With default encoding off, a null ad break is skipped entirely, so its key never
            // appears; deserialize then never sets bit 2 and builds the event with a null ad
            // break.
            if (shouldEncodeElementDefault(descriptor, 1) || value.adBreak != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    1,
                    ContextualSerializer(
                        AdBreak::class,
                        PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                        emptyArray(),
                    ),
                    value.adBreak,
                )
            }

            // The download time is always written, matching the decoder's requirement for bit 4.
            encodeLongElement(descriptor, 2, value.downloadTime)
        }
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdManifestLoaded {
        return decoder.decodeStructure(descriptor) {
            var adConfig: AdConfig? = null
            var adBreak: AdBreak? = null
            var downloadTime = 0L
            // bit mask of the decoded elements
            var seen = 0

            // The decoder may report elements in any order. If an index repeats, the later read
            // wins, and the earlier value is passed in as the previous value. The loop ends only
            // at DECODE_DONE.
            while (true) {
                when(val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        adConfig = decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray()),
                            adConfig,
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        adBreak = decodeNullableSerializableElement(
                            descriptor,
                            1,
                            ContextualSerializer(
                                AdBreak::class,
                                PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                                emptyArray(),
                            ),
                            adBreak,
                        )
                        seen = seen or 2
                    }
                    2 -> {
                        downloadTime = decodeLongElement(descriptor, 2)
                        seen = seen or 4
                    }
                    else -> throw SerializationException("Unexpected index: $index")
                }
            }

            // Mask 5 is bits 1 and 4, that is, the ad config and the download time; the ad break's
            // bit 2 is left out because that element is optional. For example, input holding only
            // adBreak and downloadTime gives seen = 6, and 6 and 5 = 4, so the missing-field
            // exception reports the ad config.
            if ((seen and 5) != 5) {
                throwMissingFieldException(seen, 5, descriptor)
            }

            // The cast of the ad config holds because the mask check above proved that index 0 was
            // decoded. The ad break is taken only when bit 2 is set, and is otherwise null.
            PlayerEvent.AdManifestLoaded(adConfig as AdConfig, if ((seen and 2) != 0) adBreak else null, downloadTime)
        }
    }
}
