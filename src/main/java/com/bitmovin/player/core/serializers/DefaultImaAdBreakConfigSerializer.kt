/*
 * Writes a DefaultImaAdBreakConfig by copying its six fields into an AdBreakConfigSurrogate and
 * handing that to the surrogate's generated serializer, so both types share one wire shape.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.advertising.DefaultImaAdBreakConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultImaAdBreakConfigSerializer : KSerializer<DefaultImaAdBreakConfig> {

    /**
     * Reusing the surrogate's descriptor keeps the declared shape identical to what serialize
     * actually emits.
     */
    override val descriptor: SerialDescriptor = AdBreakConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): DefaultImaAdBreakConfig {
        throw NotImplementedError("Deserializing DefaultImaAdBreakConfig is not implemented")
    }

    override fun serialize(encoder: Encoder, value: DefaultImaAdBreakConfig) {
        val surrogate = AdBreakConfigSurrogate(
            replaceContentDuration = value.replaceContentDuration,
            id = value.id,
            fallbackTags = value.fallbackTags,
            position = value.position,
            skippableAfter = value.skippableAfter,
            tag = value.tag
        )
        // The output is exactly the surrogate's encoding, field names and order included.
        encoder.encodeSerializableValue(AdBreakConfigSurrogate.serializer(), surrogate)
    }
}
