/*
 * Encodes RenderFirstFrame as an empty structure with no elements. serialize only opens and closes
 * the structure. deserialize accepts only a structure the decoder reports as empty and returns a
 * new RenderFirstFrame, because the event carries no fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent.RenderFirstFrame
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Suppress("unused")
@OptIn(InternalSerializationApi::class)
internal object RenderFirstFrameSerializer : KSerializer<RenderFirstFrame> {
    /**
     * Zero elements, so there are no indices, no mask and no missing-field check.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.RenderFirstFrame", null, 0)

    override fun deserialize(decoder: Decoder): RenderFirstFrame {
        val localDesc = descriptor
        val localInput = decoder.beginStructure(localDesc)
        // In sequential mode there is nothing to read. Otherwise the loop drains the structure,
        // and any element index the decoder reports other than DECODE_DONE throws
        // UnknownFieldException.
        if (!localInput.decodeSequentially()) {
            loop@ while (true) {
                when (val elem = localInput.decodeElementIndex(localDesc)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    else -> throw UnknownFieldException(elem)
                }
            }
        }
        // endStructure still has to run so the decoder consumes the end of the empty structure
        // before the next value is read.
        localInput.endStructure(localDesc)
        return RenderFirstFrame()
    }

    /**
     * The structure is opened and closed with nothing in between, so the format still writes an
     * empty object rather than nothing.
     */
    override fun serialize(encoder: Encoder, value: RenderFirstFrame) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)
        output.endStructure(localDesc)
    }
}
