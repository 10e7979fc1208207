/*
 * Converts PlayerEvent.AdLinearityChanged to and from a structure with one required boolean
 * element, isLinear at index 0. serialize writes that boolean between beginStructure and
 * endStructure. deserialize reads it either in one sequential pass or through an index-driven
 * loop, and records each read in a bit mask. It then closes the structure and builds the event
 * only if the mask shows the field arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AdLinearityChangedSerializer : KSerializer<PlayerEvent.AdLinearityChanged> {
    /**
     * The false argument marks isLinear as not optional, so deserialize treats its absence as an
     * error instead of using a default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdLinearityChanged", null, 1).apply {
        this.addElement("isLinear", false)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdLinearityChanged {
        // Bit mask of the elements read so far
        var i: Int
        var isLinear: Boolean
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        // When the decoder promises every element in declaration order, the loop is skipped and
        // the mask is set to 1 at once, since this path always reads the field.
        if (beginStructure.decodeSequentially()) {
            isLinear = beginStructure.decodeBooleanElement(descriptor, 0)
            i = 1
        } else {
            isLinear = false
            i = 0
            var z = true
            while (z) {
                when (val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> z = false
                    0 -> {
                        isLinear = beginStructure.decodeBooleanElement(descriptor, 0)
                        i = i or 1
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // For example, an empty object leaves i at 0; 0 and 1 is 0, not 1, so the missing-field
        // error for isLinear is thrown.
        if (1 != (i and 1)) {
            throwMissingFieldException(i, 1, descriptor)
        }
        return PlayerEvent.AdLinearityChanged(isLinear)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdLinearityChanged) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeBooleanElement(descriptor, 0, value.isLinear)
        beginStructure.endStructure(descriptor)
    }
}
