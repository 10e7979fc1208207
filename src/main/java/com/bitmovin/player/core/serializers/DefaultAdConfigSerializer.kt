/*
 * Serializes a DefaultAdConfig by copying its replaceContentDuration into a
 * DefaultAdConfigSurrogate and encoding that instead, so the output takes the surrogate's shape.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.advertising.DefaultAdConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object DefaultAdConfigSerializer : KSerializer<DefaultAdConfig> {
    override fun deserialize(decoder: Decoder): DefaultAdConfig = throw NotImplementedError("Deserializing DefaultAdConfig is not implemented")
    
    /**
     * The descriptor is taken from the surrogate, which keeps it consistent with what serialize
     * actually writes.
     */
    override val descriptor: SerialDescriptor = DefaultAdConfigSurrogate.serializer().descriptor
    
    override fun serialize(encoder: Encoder, value: DefaultAdConfig) {
        encoder.encodeSerializableValue(DefaultAdConfigSurrogate.serializer(), DefaultAdConfigSurrogate(value.replaceContentDuration))
    }
}
