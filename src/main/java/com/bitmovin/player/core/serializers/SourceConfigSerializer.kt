/*
 * Maps SourceConfig to and from a SourceConfigSurrogate, reusing the surrogate's generated
 * serializer for the format work and its descriptor as this serializer's own. Decoding derives url
 * and type from the surrogate through SourceConfigHelper and rebuilds the remaining fields one by
 * one, while encoding copies the config's fields across under the surrogate's property names. The
 * two methods list their fields separately, so a field added to either class has to be mapped in
 * both.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.LabelingConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SourceConfigSerializer : KSerializer<SourceConfig> {

    /**
     * Borrowed from the surrogate so the declared schema matches the structure that serialize and
     * deserialize actually write and read.
     */
    override val descriptor: SerialDescriptor = SourceConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): SourceConfig {
        val surrogate = decoder.decodeSerializableValue(SourceConfigSurrogate.serializer())

        // url and type are not copied from the surrogate directly but computed from it by
        // SourceConfigHelper.urlAndType, whose result is destructured into the two values.
        val (url, type) = SourceConfigHelper.urlAndType(surrogate)

        // LabelingConfig is neither read nor written, so a decoded config always carries a default
        // LabelingConfig. A missing isPersistentPoster decodes as false. SourceOptions is built
        // positionally from the decoded options' start offset and its timeline reference.
        return SourceConfig(
            url = url,
            type = type,
            title = surrogate.title,
            description = surrogate.description,
            posterSource = surrogate.poster,
            isPosterPersistent = surrogate.isPersistentPoster ?: false,
            subtitleTracks = surrogate.subtitleTracks,
            thumbnailTrack = surrogate.thumbnailTrack,
            drmConfig = surrogate.drm,
            LabelingConfig(),
            vrConfig = surrogate.vr,
            videoCodecPriority = surrogate.videoCodecPriority,
            audioCodecPriority = surrogate.audioCodecPriority,
            options = SourceOptions(
                surrogate.options.startOffset,
                surrogate.options.startOffsetTimelineReference,
            ),
            metadata = surrogate.metadata,
        )
    }

    /**
     * Several properties change name on the way in: posterSource becomes poster,
     * isPosterPersistent becomes isPersistentPoster, options becomes sourceOptions, drmConfig
     * becomes drm and vrConfig becomes vr.
     */
    override fun serialize(encoder: Encoder, value: SourceConfig) {
        encoder.encodeSerializableValue(
            SourceConfigSurrogate.serializer(),
            SourceConfigSurrogate(
                url = value.url,
                type = value.type,
                title = value.title,
                description = value.description,
                poster = value.posterSource,
                isPersistentPoster = value.isPosterPersistent,
                sourceOptions = value.options,
                subtitleTracks = value.subtitleTracks,
                thumbnailTrack = value.thumbnailTrack,
                drm = value.drmConfig,
                vr = value.vrConfig,
                videoCodecPriority = value.videoCodecPriority,
                audioCodecPriority = value.audioCodecPriority,
                metadata = value.metadata,
            ),
        )
    }
}
