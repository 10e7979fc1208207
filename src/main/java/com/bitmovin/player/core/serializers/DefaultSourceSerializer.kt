/*
 * Writes a DefaultSource as a SourceSurrogate and reuses that surrogate's descriptor, so the
 * declared and written shapes match. Reading a DefaultSource back is not supported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.core.source.DefaultSource
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultSourceSerializer : KSerializer<DefaultSource> {

    override val descriptor: SerialDescriptor = SourceSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: DefaultSource) {
        val surrogate = SourceSurrogate(
            sourceId = value.id,
            sourceConfig = value.config
        )

        encoder.encodeSerializableValue(SourceSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing DefaultSource not implemented")
    }
}
