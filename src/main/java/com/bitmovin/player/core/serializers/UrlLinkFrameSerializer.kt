/*
 * Encodes a UrlLinkFrame as a UrlLinkFrameSurrogate and reports the surrogate's descriptor, so the
 * described shape matches what is written.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.id3.UrlLinkFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [UrlLinkFrame]; only serializing is supported
 */
internal object UrlLinkFrameSerializer : KSerializer<UrlLinkFrame> {
    override val descriptor: SerialDescriptor = UrlLinkFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing of UrlLinkFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: UrlLinkFrame) {
        // The description, url, id and type are copied into the surrogate, which its own
        // serializer then writes.
        val surrogate = UrlLinkFrameSurrogate(value.description, value.url, value.id, value.type)
        encoder.encodeSerializableValue(UrlLinkFrameSurrogate.serializer(), surrogate)
    }
}
