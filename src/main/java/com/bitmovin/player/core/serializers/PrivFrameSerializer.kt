/*
 * Serializer that writes a PrivFrame by copying its owner, private data, id and type into a
 * PrivFrameSurrogate and encoding that surrogate. Reading is not supported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.PrivFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [PrivFrame].
 *
 * Deserialization is not implemented and any attempt to deserialize a [PrivFrame] will throw a
 * [NotImplementedError].
 */
internal object PrivFrameSerializer : KSerializer<PrivFrame> {

    /**
     * The descriptor is borrowed from the surrogate so that the declared schema matches exactly
     * what serialize writes.
     */
    override val descriptor = PrivFrameSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: PrivFrame) {
        val surrogate = with(value) {
            PrivFrameSurrogate(
                owner = owner,
                privateData = privateData,
                id = id,
                type = type,
            )
        }
        // Encoding is delegated entirely to the surrogate's generated serializer.
        encoder.encodeSerializableValue(PrivFrameSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing PrivFrame not implemented")
    }
}
