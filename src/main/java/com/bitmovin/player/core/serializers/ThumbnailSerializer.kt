/*
 * Converts a Thumbnail to and from a ThumbnailSurrogate, using the surrogate's generated
 * serializer for the format work and its descriptor as this serializer's own. Both directions copy
 * the same eight properties under the same names, so a thumbnail keeps all eight values across a
 * round trip as long as the surrogate serializer reproduces them.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ThumbnailSerializer : KSerializer<Thumbnail> {

    override val descriptor: SerialDescriptor = ThumbnailSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Thumbnail {
        // Decoding is delegated entirely to the surrogate serializer, and only its result is
        // mapped into a Thumbnail here.
        val surrogate = decoder.decodeSerializableValue(ThumbnailSurrogate.serializer())

        return Thumbnail(
            start = surrogate.start,
            end = surrogate.end,
            x = surrogate.x,
            y = surrogate.y,
            width = surrogate.width,
            height = surrogate.height,
            uri = surrogate.uri,
            text = surrogate.text,
        )
    }

    override fun serialize(encoder: Encoder, value: Thumbnail) {
        encoder.encodeSerializableValue(
            ThumbnailSurrogate.serializer(),
            ThumbnailSurrogate(
                start = value.start,
                end = value.end,
                x = value.x,
                y = value.y,
                width = value.width,
                height = value.height,
                uri = value.uri,
                text = value.text,
            ),
        )
    }
}
