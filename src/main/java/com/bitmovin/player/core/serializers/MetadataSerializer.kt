/*
 * Encodes Metadata by copying its entries and start time into a MetadataSurrogate and writing that
 * with the surrogate's serializer, whose descriptor this object also reports. Decoding always
 * throws NotImplementedError.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object MetadataSerializer : KSerializer<Metadata> {
    override val descriptor: SerialDescriptor = MetadataSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing Metadata not implemented")
    }

    @Suppress("ImplicitNullableNothingType")
    override fun serialize(encoder: Encoder, value: Metadata) {
        // Entries are read by index from 0 to length() minus one, so their order is kept.
        val entries = List(value.length()) { value[it]!! }
        val metadataSurrogate = MetadataSurrogate(entries, value.startTime)
        encoder.encodeSerializableValue(MetadataSurrogate.serializer(), metadataSurrogate)
    }
}
