/*
 * Converts PlayerEvent.AdManifestLoad to and from a two-element structure: a required adConfig and
 * an optional adBreak. deserialize reads the elements either in declaration order or by index, and
 * records each one found as a bit in seen. It then rejects input that lacks adConfig before
 * building the event. write always emits adConfig, and emits adBreak only when it is non-null or
 * the format asks for defaults; serialize just delegates to write. Both element types resolve
 * through the serializers module's contextual entry and fall back to polymorphic lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object AdManifestLoadSerializer : KSerializer<PlayerEvent.AdManifestLoad> {
    /**
     * Element 0 is marked required and element 1 optional; the missing-field check in deserialize
     * and the omission of a null adBreak in write depend on these flags, so keep them and the
     * indexes in step.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdManifestLoad", null, 2).apply {
            addElement("adConfig", false)
            addElement("adBreak", true)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdManifestLoad {
        var adConfig: AdConfig? = null
        var adBreak: AdBreak? = null
        // Bit 1 means adConfig was read and bit 2 means adBreak was read; for example, input with
        // only adConfig leaves seen = 1.
        var seen = 0
        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            // all elements are supplied in declaration order
            adConfig = composite.decodeSerializableElement(descriptor, 0, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class, emptyArray()), emptyArray()), null)
            // The nullable serializer is cast to the non-null type only to fit
            // ContextualSerializer's signature; this is the cast the UNCHECKED_CAST suppression
            // covers.
            adBreak = composite.decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AdBreak::class, PolymorphicSerializer(AdBreak::class, emptyArray()).nullable as KSerializer<AdBreak>, emptyArray()), null)
            seen = seen or 3
        }
        else {
            var reading = true
            while (reading) {
                // -1 is the decoder's end-of-structure signal; any index above 1 is rejected
                // rather than skipped.
                val index = composite.decodeElementIndex(descriptor)

                when (index) {
                    -1 -> reading = false
                    0 -> {
                        // The current adConfig is passed as the previous value, so a repeated key
                        // reaches the decoder with what was already read instead of null.
                        adConfig = composite.decodeSerializableElement(descriptor, 0, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class, emptyArray()), emptyArray()), adConfig)
                        seen = seen or 1
                    }
                    1 -> {
                        adBreak = composite.decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AdBreak::class, PolymorphicSerializer(AdBreak::class, emptyArray()).nullable as KSerializer<AdBreak>, emptyArray()), adBreak)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Only adConfig is required; if bit 1 is unset this throws with the descriptor's element
        // names, so the cast below never sees an unread adConfig.
        if (1 != (seen and 1))
            throwMissingFieldException(seen, 1, descriptor)
        // If adBreak was absent from the input, it becomes null, its default.
        return PlayerEvent.AdManifestLoad(adConfig as AdConfig, if ((seen and 2) != 0) adBreak else null)
    }

    fun write(encoder: Encoder, value: PlayerEvent.AdManifestLoad) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class, emptyArray()), emptyArray()), value.adConfig)
        // A null adBreak is left out unless the format requests defaults; deserialize then
        // restores it as null.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || null != value.adBreak) {
            composite.encodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AdBreak::class, PolymorphicSerializer(AdBreak::class, emptyArray()).nullable as KSerializer<AdBreak>, emptyArray()), value.adBreak)
        }
        composite.endStructure(descriptor)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdManifestLoad) {
        write(encoder, value)
    }
}
