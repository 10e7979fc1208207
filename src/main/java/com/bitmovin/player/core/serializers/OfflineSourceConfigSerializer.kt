/*
 * Converts OfflineSourceConfig to and from OfflineSourceConfigSurrogate, leaving both the wire
 * shape and the descriptor to the surrogate's generated serializer. Decoding reads the surrogate
 * and derives url and type through SourceConfigHelper.extractUrlAndType. It passes those, together
 * with drmId, the two file paths and restrictToOffline, to the constructor, then copies the
 * remaining properties onto the new object. Encoding copies every property into a surrogate and
 * writes that.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.offline.OfflineSourceConfig
import java.io.File
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("DEPRECATION")
internal object OfflineSourceConfigSerializer : KSerializer<OfflineSourceConfig> {

  /**
   * Reuses the surrogate's descriptor so that the declared shape matches what serialize and
   * deserialize actually write and read.
   */
  override val descriptor = OfflineSourceConfigSurrogate.serializer().descriptor

  override fun deserialize(decoder: Decoder): OfflineSourceConfig {
    val surrogate = decoder.decodeSerializableValue(OfflineSourceConfigSurrogate.serializer())
    val (url, type) = SourceConfigHelper.extractUrlAndType(surrogate)
    // Decoding throws NullPointerException if the surrogate has no cacheDirectory or
    // trackStateFile, because both are unwrapped with !! before being wrapped in File.
    return OfflineSourceConfig(
      url,
      type,
      surrogate.drmId,
      File(surrogate.cacheDirectory!!),
      File(surrogate.trackStateFile!!),
      surrogate.restrictToOffline,
    ).apply {
      // Properties that the constructor does not take are assigned afterwards, replacing whatever
      // values the constructor set.
      title = surrogate.title
      description = surrogate.description
      posterSource = surrogate.posterSource
      isPosterPersistent = surrogate.isPosterPersistent
      options = surrogate.options
      subtitleTracks = surrogate.subtitleTracks
      thumbnailTrack = surrogate.thumbnailTrack
      drmConfig = surrogate.drmConfig
      vrConfig = surrogate.vrConfig
      videoCodecPriority = surrogate.videoCodecPriority
      audioCodecPriority = surrogate.audioCodecPriority
      metadata = surrogate.metadata
    }
  }

  override fun serialize(encoder: Encoder, value: OfflineSourceConfig) {
    val surrogate = OfflineSourceConfigSurrogate(
      url = value.url,
      type = value.type,
      title = value.title,
      description = value.description,
      posterSource = value.posterSource,
      isPosterPersistent = value.isPosterPersistent,
      options = value.options,
      subtitleTracks = value.subtitleTracks,
      thumbnailTrack = value.thumbnailTrack,
      drmConfig = value.drmConfig,
      vrConfig = value.vrConfig,
      videoCodecPriority = value.videoCodecPriority,
      audioCodecPriority = value.audioCodecPriority,
      metadata = value.metadata,
      drmId = value.drmId,
      cacheDirectory = value.cacheDirectory,
      trackStateFile = value.trackStateFile,
      restrictToOffline = value.isRestrictToOffline,
    )
    encoder.encodeSerializableValue(OfflineSourceConfigSurrogate.serializer(), surrogate)
  }
}
