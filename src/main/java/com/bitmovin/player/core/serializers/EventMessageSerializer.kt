/*
 * Writes EventMessage by copying its fields into an EventMessageSurrogate and encoding that with
 * the surrogate's serializer; decoding always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.emsg.EventMessage

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes [EventMessage] through [EventMessageSurrogate]. Deserializing is not supported.
 * */
public object EventMessageSerializer : KSerializer<EventMessage> {
    /**
     * The descriptor is taken from the surrogate, so format code sees the same element list that
     * serialize produces.
     */
    override val descriptor: SerialDescriptor = EventMessageSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing EventMessage not implemented")
    }

    override fun serialize(encoder: Encoder, value: EventMessage) {
        // Fields are passed by position, so this order must match the EventMessageSurrogate
        // constructor.
        val surrogate = EventMessageSurrogate(
            value.schemeIdUri,
            value.value,
            value.durationMs,
            value.id,
            value.messageData,
            value.type
        )
        encoder.encodeSerializableValue(EventMessageSurrogate.serializer(), surrogate)
    }
}
