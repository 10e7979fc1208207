/*
 * Encodes an audio track by copying its properties into an AudioTrackSurrogate and writing that
 * with the surrogate's own serializer. This object reuses the surrogate's descriptor, so both
 * describe the same shape.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.NotImplementedError

internal object AudioTrackSerializer : KSerializer<AudioTrack> {

    override val descriptor: SerialDescriptor = AudioTrackSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: AudioTrack) {
        // isDefault and language are written under the names default and lang.
        val surrogate = AudioTrackSurrogate(
            url = value.url,
            label = value.label,
            id = value.id,
            default = value.isDefault,
            lang = value.language,
            roles = value.roles
        )

        encoder.encodeSerializableValue(AudioTrackSurrogate.serializer(), surrogate)
    }

    /**
     * Decoding is not supported, and any call throws.
     */
    override fun deserialize(decoder: Decoder): Nothing = throw NotImplementedError("Deserializing AudioTrack is not implemented")
}
