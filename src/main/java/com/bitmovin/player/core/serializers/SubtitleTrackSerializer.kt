/*
 * Maps SubtitleTrack to and from SubtitleTrackSurrogate and lets the surrogate's generated
 * serializer do the actual encoding and decoding, so the wire format is whatever the surrogate
 * declares.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [SubtitleTrack]
 */
internal object SubtitleTrackSerializer : KSerializer<SubtitleTrack> {

    /**
     * The descriptor is taken from the surrogate so that it matches the shape both directions read
     * and write.
     */
    override val descriptor: SerialDescriptor = SubtitleTrackSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): SubtitleTrack {
        with(decoder.decodeSerializableValue(SubtitleTrackSurrogate.serializer())) {
            // Builds the track from the decoded surrogate with named arguments, mapping lang to
            // language and default to isDefault.
            return SubtitleTrack(
                url = url,
                mimeType = mimeType,
                label = label,
                id = id,
                isDefault = default,
                language = lang,
                isForced = isForced,
                roles = roles,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: SubtitleTrack) {
        // Only language and isDefault are renamed, to lang and default; every other field keeps
        // its name in both directions.
        val surrogate = with(value) {
            SubtitleTrackSurrogate(
                lang = language,
                mimeType = mimeType,
                isForced = isForced,
                url = url,
                label = label,
                id = id,
                default = isDefault,
                roles = roles,
            )
        }

        // The order of the named arguments above has no effect on the output; the surrogate's own
        // generated serializer decides the element order.
        encoder.encodeSerializableValue(SubtitleTrackSurrogate.serializer(), surrogate)
    }
}
