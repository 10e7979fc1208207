// UnknownFieldException is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.AdaptationConfig
import com.bitmovin.player.api.media.video.quality.VideoAdaptation
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Hand-written KSerializer for AdaptationConfig in which every element is optional. Decoding
 * records in a bit mask which elements arrived and substitutes a default for each absent one.
 * Encoding leaves out any element whose value equals that same default, unless the format asks for
 * defaults. Keeping the defaults in deserialize and the comparisons in serialize identical is what
 * lets an omitted element come back with the same value.
 */
internal object AdaptationConfigSerializer : KSerializer<AdaptationConfig> {
  /**
   * Element indices 0 to 4 here are the indices used by every decode and encode call below and
   * also the bit positions in bitMask0, so reordering or inserting an element means updating all
   * three places.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.media.AdaptationConfig") {
    element<Long?>("initialBandwidthEstimateOverride", isOptional = true)
    element<Int>("maxSelectableVideoBitrate", isOptional = true)
    element<Boolean>("allowRebuffering", isOptional = true)
    element<Boolean>("preload", isOptional = true)
    element("videoAdaptation", PolymorphicSerializer(VideoAdaptation::class).descriptor, isOptional = true)
  }

  override fun deserialize(decoder: Decoder): AdaptationConfig {
    val input = decoder.beginStructure(descriptor)

    var initialBandwidthEstimateOverride: Long?
    var maxSelectableVideoBitrate: Int
    var allowRebuffering: Boolean
    var preload: Boolean
    var videoAdaptation: VideoAdaptation?

    var bitMask0 = 0

    // Formats that decode sequentially deliver each element once in descriptor order, so each is
    // read by its fixed index and all five bits are set at once.
    if (input.decodeSequentially()) {
      initialBandwidthEstimateOverride = input.decodeNullableSerializableElement(
        descriptor, 0, Long.serializer()
      )
      maxSelectableVideoBitrate = input.decodeIntElement(descriptor, 1)
      allowRebuffering = input.decodeBooleanElement(descriptor, 2)
      preload = input.decodeBooleanElement(descriptor, 3)
      videoAdaptation = input.decodeNullableSerializableElement(
        descriptor, 4, PolymorphicSerializer(VideoAdaptation::class)
      )
      bitMask0 = 0b11111
    } else {
      // These are placeholders only; the bit mask, not these values, decides whether a decoded
      // value or a default reaches the constructor.
      initialBandwidthEstimateOverride = null
      maxSelectableVideoBitrate = 0
      allowRebuffering = false
      preload = false
      videoAdaptation = null

      while (true) {
        // Elements may arrive in any order; each branch stores the value and sets bit (1 shl
        // index). Any index other than 0 to 4 or DECODE_DONE, such as
        // CompositeDecoder.UNKNOWN_NAME, aborts with UnknownFieldException.
        when (val idx = input.decodeElementIndex(descriptor)) {
          0 -> {
            initialBandwidthEstimateOverride = input.decodeNullableSerializableElement(
              descriptor, 0, Long.serializer(), initialBandwidthEstimateOverride
            )
            bitMask0 = bitMask0 or 0b00001
          }
          1 -> {
            maxSelectableVideoBitrate = input.decodeIntElement(descriptor, 1)
            bitMask0 = bitMask0 or 0b00010
          }
          2 -> {
            allowRebuffering = input.decodeBooleanElement(descriptor, 2)
            bitMask0 = bitMask0 or 0b00100
          }
          3 -> {
            preload = input.decodeBooleanElement(descriptor, 3)
            bitMask0 = bitMask0 or 0b01000
          }
          4 -> {
            videoAdaptation = input.decodeNullableSerializableElement(
              descriptor, 4, PolymorphicSerializer(VideoAdaptation::class), videoAdaptation
            )
            bitMask0 = bitMask0 or 0b10000
          }
          CompositeDecoder.DECODE_DONE -> break
          else -> throw UnknownFieldException(idx)
        }
      }
    }

    input.endStructure(descriptor)

    if (bitMask0 and 0b00000 != 0) {
      throwMissingFieldException(bitMask0, 0b00000, descriptor)
    }

    // Each absent element falls back to its default. For example, input holding only preload =
    // true leaves bitMask0 at 0b01000, which gives a null bandwidth override,
    // DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE, rebuffering allowed and preload true.
    return AdaptationConfig(
      if (bitMask0 and 0b00001 == 0) null else initialBandwidthEstimateOverride,
      if (bitMask0 and 0b00010 == 0) AdaptationConfig.DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE else maxSelectableVideoBitrate,
      if (bitMask0 and 0b00100 == 0) true else allowRebuffering,
      if (bitMask0 and 0b01000 == 0) AdaptationConfig.DEFAULT_PRELOAD else preload
    ).apply {
      // videoAdaptation is not a constructor argument, so it is assigned afterwards and only when
      // the element was present, even if it decoded to null; when it is absent, the value the
      // constructed object already holds is kept.
      if (bitMask0 and 0b10000 != 0) {
        this.videoAdaptation = videoAdaptation
      }
    }
  }

  override fun serialize(encoder: Encoder, value: AdaptationConfig) {
    val output = encoder.beginStructure(descriptor)

    // Each element is written only if the format requests defaults or the value differs from the
    // default that deserialize would substitute, so null, the max-bitrate constant, true for
    // rebuffering and DEFAULT_PRELOAD are normally omitted.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.initialBandwidthEstimateOverride != null) {
      output.encodeNullableSerializableElement(descriptor, 0, Long.serializer(), value.initialBandwidthEstimateOverride)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.maxSelectableVideoBitrate != AdaptationConfig.DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE) {
      output.encodeIntElement(descriptor, 1, value.maxSelectableVideoBitrate)
    }
    // The default for this element is true, so only false is written unless defaults are
    // requested.
    if (output.shouldEncodeElementDefault(descriptor, 2) || !value.isRebufferingAllowed) {
      output.encodeBooleanElement(descriptor, 2, value.isRebufferingAllowed)
    }
    if (output.shouldEncodeElementDefault(descriptor, 3) || value.preload != AdaptationConfig.DEFAULT_PRELOAD) {
      output.encodeBooleanElement(descriptor, 3, value.preload)
    }
    if (output.shouldEncodeElementDefault(descriptor, 4) || value.videoAdaptation != null) {
      output.encodeNullableSerializableElement(descriptor, 4, PolymorphicSerializer(VideoAdaptation::class), value.videoAdaptation)
    }

    output.endStructure(descriptor)
  }
}
