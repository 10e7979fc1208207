package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer

// The serialization plugin generates the members from the primary constructor of AudioQuality.
@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = AudioQuality::class)
internal object AudioQualitySerializer : KSerializer<AudioQuality>
