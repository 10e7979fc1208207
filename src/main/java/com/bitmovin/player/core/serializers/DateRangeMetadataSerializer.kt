/*
 * Writes DateRangeMetadata by copying its fields into a DateRangeMetadataSurrogate and encoding
 * that surrogate with its own serializer; decoding always throws.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes [DateRangeMetadata] through [DateRangeMetadataSurrogate]. Deserializing is not supported.
 * */
public object DateRangeMetadataSerializer : KSerializer<DateRangeMetadata> {
    /**
     * Reusing the surrogate's descriptor keeps the declared schema identical to what serialize
     * actually writes.
     */
    override val descriptor: SerialDescriptor = DateRangeMetadataSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing DateRangeMetadata not implemented")
    }

    override fun serialize(encoder: Encoder, value: DateRangeMetadata) {
        // Arguments are positional, so their order must stay in step with the surrogate
        // constructor's parameter order.
        val surrogate = DateRangeMetadataSurrogate(
            value.id, value.classLabel, value.startDate, value.duration, value.plannedDuration,
            value.endOnNext, value.clientAttributes, value.type
        )
        encoder.encodeSerializableValue(DateRangeMetadataSurrogate.serializer(), surrogate)
    }
}
