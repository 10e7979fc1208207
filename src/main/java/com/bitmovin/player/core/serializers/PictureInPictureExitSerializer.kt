/*
 * Hand-written kotlinx serializer for the PictureInPictureExit event, which carries no data:
 * writing emits an empty structure, and reading checks that the structure holds no fields before
 * building a fresh event. The file-level suppression lets it use the library's internal
 * PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object PictureInPictureExitSerializer : KSerializer<PlayerEvent.PictureInPictureExit> {
    /**
     * Declares zero elements, so any element index a decoder reports counts as unknown.
     */
    override val descriptor: SerialDescriptor
        = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.PictureInPictureExit", null, 0)
    override fun deserialize(decoder: Decoder): PlayerEvent.PictureInPictureExit {
        decoder.decodeStructure(descriptor) {
            // Sequential decoders have nothing to read here; other decoders are polled until
            // DECODE_DONE, and any element they report fails with UnknownFieldException.
            if (!decodeSequentially()) {
                loop@ while (true) {
                    when (val elementIndex = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(elementIndex)
                    }
                }
            }
        }
        // Nothing from the input is used; each call returns a new event.
        return PlayerEvent.PictureInPictureExit()
    }
    override fun serialize(encoder: Encoder, value: PlayerEvent.PictureInPictureExit) {
        // The structure is still opened and closed so the format writes an empty object.
        encoder.encodeStructure(descriptor) {
        }
    }
}
