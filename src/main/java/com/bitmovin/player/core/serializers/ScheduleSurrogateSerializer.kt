/*
 * Encodes a ScheduleSurrogate as a structure with one element per AdItem, each named by its index
 * and written with AdItemSerializer; decoding always throws NotImplementedError. Because the
 * element count varies from value to value, writeValue builds a fresh descriptor for each value
 * and encodes against it, while the fixed descriptor property has the same serial name and no
 * elements.
 */
package com.bitmovin.player.core.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [ScheduleSurrogate]. The descriptor used for encoding is derived dynamically
 * from the number of AdItems, with one element per AdItem named by its index.
 */
internal object ScheduleSurrogateSerializer : KSerializer<ScheduleSurrogate> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "ScheduleSurrogateDescriptor",
        builderAction = EmptyDescriptorBuilder,
    )

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing ScheduleSurrogate not implemented")
    }

    internal fun writeValue(encoder: Encoder, value: ScheduleSurrogate) {
        // The per-value descriptor must be built from the same schedule that is iterated below, so
        // that every index passed to encodeSerializableElement exists in it; a schedule of three
        // items yields elements "0", "1" and "2".
        val adItemsSerialDescriptor = buildClassSerialDescriptor(
            "ScheduleSurrogateDescriptor",
            builderAction = AdItemsDescriptorBuilder(value),
        )

        val compositeEncoder = encoder.beginStructure(adItemsSerialDescriptor)

        // Inside the lambda, value is the AdItem and shadows the ScheduleSurrogate argument of the
        // same name.
        value.schedule.forEachIndexed { index, value ->
            compositeEncoder.encodeSerializableElement(adItemsSerialDescriptor, index, AdItemSerializer, value)
        }

        compositeEncoder.endStructure(adItemsSerialDescriptor)
    }

    override fun serialize(encoder: Encoder, value: ScheduleSurrogate) {
        writeValue(encoder, value)
    }

    private class AdItemsDescriptorBuilder(private val surrogate: ScheduleSurrogate) : (ClassSerialDescriptorBuilder) -> Unit {
        override fun invoke(it: ClassSerialDescriptorBuilder) {
            for (i in surrogate.schedule.indices) {
                it.element(i.toString(), AdItemSerializer.descriptor)
            }
        }
    }

    private object EmptyDescriptorBuilder : (ClassSerialDescriptorBuilder) -> Unit {
        override fun invoke(it: ClassSerialDescriptorBuilder) { }
    }
}
