// UnknownFieldException is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes the VideoPlaybackQualityChanged event as two required, nullable elements that hold
 * the old and new VideoQuality.
 */
internal object VideoPlaybackQualityChangedSerializer : KSerializer<PlayerEvent.VideoPlaybackQualityChanged> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VideoPlaybackQualityChanged") {
    // ContextualSerializer with no fallback looks up VideoQuality's serializer in the format's
    // serializers module at runtime, so that module must provide one or both encoding and decoding
    // fail.
    element("sourceQuality", ContextualSerializer(VideoQuality::class, null, emptyArray()).descriptor)
    element("targetQuality", ContextualSerializer(VideoQuality::class, null, emptyArray()).descriptor)
  }

  override fun deserialize(decoder: Decoder): PlayerEvent.VideoPlaybackQualityChanged {
    val input = decoder.beginStructure(descriptor)

    var sourceQuality: VideoQuality?
    var targetQuality: VideoQuality?

    var bitMask0 = 0

    // Sequential formats deliver both elements in order, so both bits are set at once.
    if (input.decodeSequentially()) {
      sourceQuality = input.decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class, null, emptyArray()))
      targetQuality = input.decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(VideoQuality::class, null, emptyArray()))
      bitMask0 = 0b11
    } else {
      // These are placeholders; a key that is present with a null value still counts as seen,
      // because its bit is set after decoding.
      sourceQuality = null
      targetQuality = null

      while (true) {
        when (val idx = input.decodeElementIndex(descriptor)) {
          0 -> {
            sourceQuality = input.decodeNullableSerializableElement(
              descriptor, 0, ContextualSerializer(VideoQuality::class, null, emptyArray()), sourceQuality
            )
            bitMask0 = bitMask0 or 0b0001
          }
          1 -> {
            targetQuality = input.decodeNullableSerializableElement(
              descriptor, 1, ContextualSerializer(VideoQuality::class, null, emptyArray()), targetQuality
            )
            bitMask0 = bitMask0 or 0b0010
          }
          CompositeDecoder.DECODE_DONE -> break
          else -> throw UnknownFieldException(idx)
        }
      }
    }

    input.endStructure(descriptor)

    // Both elements are required even when null. For example, input with only targetQuality leaves
    // bitMask0 at 0b0010, and the exception reports sourceQuality as missing.
    if (bitMask0 and 0b0001 == 0 || bitMask0 and 0b0010 == 0) {
      throwMissingFieldException(bitMask0, 0b0011, descriptor)
    }

    // The arguments are positional, so sourceQuality must stay first and targetQuality second in
    // this constructor call.
    return PlayerEvent.VideoPlaybackQualityChanged(sourceQuality, targetQuality)
  }

  override fun serialize(encoder: Encoder, value: PlayerEvent.VideoPlaybackQualityChanged) {
    val output = encoder.beginStructure(descriptor)

    // oldVideoQuality is written as sourceQuality and newVideoQuality as targetQuality, always
    // including nulls, since decoding requires both elements.
    output.encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(VideoQuality::class, null, emptyArray()), value.oldVideoQuality)
    output.encodeNullableSerializableElement(descriptor, 1, ContextualSerializer(VideoQuality::class, null, emptyArray()), value.newVideoQuality)

    output.endStructure(descriptor)
  }
}
