/*
 * Maps PlayerEvent.DvrWindowExceeded to an empty structure. serialize opens and closes a structure
 * with no elements. deserialize accepts only an empty structure and returns a new event, so
 * nothing from the input reaches the result.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
internal object DvrWindowExceededSerializer : KSerializer<PlayerEvent.DvrWindowExceeded> {

    /**
     * The serial name is the class's qualified name, and the builder adds no elements, so the
     * descriptor has zero elements.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(requireNotNull(PlayerEvent.DvrWindowExceeded::class.qualifiedName))

    override fun deserialize(decoder: Decoder): PlayerEvent.DvrWindowExceeded {
        return decoder.decodeStructure(descriptor) {
            // In sequential mode there is nothing to read. Otherwise a single index request must
            // return DECODE_DONE, and decodeStructure then closes the structure.
            if (!decodeSequentially()) {
                // The descriptor has no elements, so any index other than the end is unknown
                val index = decodeElementIndex(descriptor)
                if (index != CompositeDecoder.DECODE_DONE) {
                    throw SerializationException("An unknown field for index $index")
                }
            }

            // Each call builds a new event; none of the decoded input is passed to it.
            PlayerEvent.DvrWindowExceeded()
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.DvrWindowExceeded) {
        encoder.encodeStructure(descriptor) { }
    }
}
