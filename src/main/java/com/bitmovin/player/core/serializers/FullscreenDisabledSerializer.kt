// UnknownFieldException is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes the FullscreenDisabled event as a structure with no elements, which in JSON is an
 * empty object.
 */
internal object FullscreenDisabledSerializer : KSerializer<PlayerEvent.FullscreenDisabled> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenDisabled")

  override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenDisabled {
    val input = decoder.beginStructure(descriptor)

    // Consumes the structure until DECODE_DONE; because the descriptor declares no elements, any
    // element index at all is rejected with UnknownFieldException.
    if (!input.decodeSequentially()) {
      while (true) {
        when (val idx = input.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> break
          else -> throw UnknownFieldException(idx)
        }
      }
    }

    input.endStructure(descriptor)

    // The event carries no decoded state, so a fresh instance is returned.
    return PlayerEvent.FullscreenDisabled()
  }

  override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenDisabled) {
    // Opening and closing the structure still emits an empty object rather than nothing, which is
    // what deserialize expects to consume.
    val output = encoder.beginStructure(descriptor)

    output.endStructure(descriptor)
  }
}
