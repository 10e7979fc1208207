/*
 * Converts ThumbnailTrack to and from JSON by way of ThumbnailTrackSurrogate, so the wire format
 * is whatever that surrogate's generated serializer defines. Writing copies url, id and isDefault
 * into a surrogate, and reading maps the decoded surrogate back to a track.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ThumbnailTrackSerializer : KSerializer<ThumbnailTrack> {
    /**
     * The surrogate's descriptor is reused so the declared shape matches what serialize and
     * deserialize actually write and read.
     */
    override val descriptor: SerialDescriptor = ThumbnailTrackSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): ThumbnailTrack {
        val thumbnailTrackSurrogate = decoder.decodeSerializableValue(ThumbnailTrackSurrogate.serializer())

        return when {
            // A missing url makes the !! throw, so input without a url fails. A null id picks the
            // url-only constructor, and any other id is passed through.
            thumbnailTrackSurrogate.id == null -> ThumbnailTrack(thumbnailTrackSurrogate.url!!)
            else -> ThumbnailTrack(thumbnailTrackSurrogate.url!!, thumbnailTrackSurrogate.id)
        }
    }

    override fun serialize(encoder: Encoder, value: ThumbnailTrack) {
        val surrogate = ThumbnailTrackSurrogate(value.url, value.id, value.isDefault)
        encoder.encodeSerializableValue(ThumbnailTrackSurrogate.serializer(), surrogate)
    }
}
