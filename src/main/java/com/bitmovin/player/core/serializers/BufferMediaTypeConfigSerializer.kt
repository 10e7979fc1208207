// UnknownFieldException is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes BufferMediaTypeConfig as a class with one optional element, forwardDuration, whose
 * default is 50.0 on both the decoding and the encoding side.
 */
internal object BufferMediaTypeConfigSerializer : KSerializer<BufferMediaTypeConfig> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.buffer.BufferMediaTypeConfig") {
    element<Double>("forwardDuration", isOptional = true)
  }

  override fun deserialize(decoder: Decoder): BufferMediaTypeConfig {
    val input = decoder.beginStructure(descriptor)

    var forwardDuration: Double

    var bitMask0 = 0

    // Sequential formats always supply the single element, so its bit is set without checking.
    if (input.decodeSequentially()) {
      forwardDuration = input.decodeDoubleElement(descriptor, 0)
      bitMask0 = 0b1
    } else {
      forwardDuration = 0.0

      // Non-sequential formats may omit the element, and bit 0 records whether it was seen; any
      // index besides 0 or DECODE_DONE aborts with UnknownFieldException.
      while (true) {
        when (val idx = input.decodeElementIndex(descriptor)) {
          0 -> {
            forwardDuration = input.decodeDoubleElement(descriptor, 0)
            bitMask0 = bitMask0 or 0b1
          }
          CompositeDecoder.DECODE_DONE -> break
          else -> throw UnknownFieldException(idx)
        }
      }
    }

    input.endStructure(descriptor)

    if (bitMask0 and 0b0 != 0) {
      throwMissingFieldException(bitMask0, 0b0, descriptor)
    }

    // An absent element becomes 50.0. For example, an empty object leaves bitMask0 at 0 and yields
    // a forwardDuration of 50.0, while a value of 30.0 in the input is kept as is.
    return BufferMediaTypeConfig(
      if (bitMask0 and 0b1 == 0) 50.0 else forwardDuration,
    )
  }

  override fun serialize(encoder: Encoder, value: BufferMediaTypeConfig) {
    val output = encoder.beginStructure(descriptor)

    // The value is omitted when it equals the 50.0 that decoding substitutes, so a round trip
    // keeps it; if the format requests defaults, it is always written.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.forwardDuration != 50.0) output.encodeDoubleElement(descriptor, 0, value.forwardDuration)

    output.endStructure(descriptor)
  }
}
