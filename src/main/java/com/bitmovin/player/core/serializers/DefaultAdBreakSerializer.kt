// UnknownFieldException is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.core.advertising.DefaultAdBreak
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes DefaultAdBreak with four required elements: id, scheduleTime, the polymorphic list of
 * ads, and a nullable replaceContentDuration.
 */
internal object DefaultAdBreakSerializer : KSerializer<DefaultAdBreak> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.advertising.DefaultAdBreak") {
    element<String>("id")
    element<Double>("scheduleTime")
    // Each Ad in the list is written and read through PolymorphicSerializer, so every concrete Ad
    // type has to be registered in the format's serializers module.
    element("ads", ListSerializer(PolymorphicSerializer(Ad::class)).descriptor)
    element<Double?>("replaceContentDuration")
  }

  override fun deserialize(decoder: Decoder): DefaultAdBreak {
    val input = decoder.beginStructure(descriptor)

    // id starts as null so the non-sequential path can tell whether it was decoded; it is
    // guaranteed non-null only after the missing-field check.
    var id: String? = null
    var scheduleTime: Double
    var ads: List<Ad>?
    var replaceContentDuration: Double?

    var bitMask0 = 0

    // Sequential formats supply all four elements in order, so the mask is filled with 0b1111
    // directly.
    if (input.decodeSequentially()) {
      id = input.decodeStringElement(descriptor, 0)
      scheduleTime = input.decodeDoubleElement(descriptor, 1)
      ads = input.decodeSerializableElement(
        descriptor, 2, ListSerializer(PolymorphicSerializer(Ad::class))
      )
      replaceContentDuration = input.decodeNullableSerializableElement(
        descriptor, 3, Double.serializer()
      )
      bitMask0 = 0b1111
    } else {
      // These placeholders are overwritten when the matching element is decoded; the mask, not
      // their values, decides whether decoding succeeds.
      scheduleTime = 0.0
      ads = null
      replaceContentDuration = null

      while (true) {
        when (val idx = input.decodeElementIndex(descriptor)) {
          0 -> {
            id = input.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 0b0001
          }
          1 -> {
            scheduleTime = input.decodeDoubleElement(descriptor, 1)
            bitMask0 = bitMask0 or 0b0010
          }
          2 -> {
            ads = input.decodeSerializableElement(
              descriptor, 2, ListSerializer(PolymorphicSerializer(Ad::class)), ads
            )
            bitMask0 = bitMask0 or 0b0100
          }
          3 -> {
            replaceContentDuration = input.decodeNullableSerializableElement(
              descriptor, 3, Double.serializer(), replaceContentDuration
            )
            bitMask0 = bitMask0 or 0b1000
          }
          CompositeDecoder.DECODE_DONE -> break
          else -> throw UnknownFieldException(idx)
        }
      }
    }

    input.endStructure(descriptor)

    // Every element is required, including replaceContentDuration, which must be present even when
    // its value is null. For example, input with only id, scheduleTime and ads leaves bitMask0 at
    // 0b0111, and the exception names replaceContentDuration as missing.
    if (bitMask0 and 0b0001 == 0 || bitMask0 and 0b0010 == 0 || bitMask0 and 0b0100 == 0 || bitMask0 and 0b1000 == 0) {
      throwMissingFieldException(bitMask0, 0b1111, descriptor)
    }

    // The !! casts cannot fail here, because the check above guarantees that elements 0 and 2 were
    // decoded, and neither is decoded as nullable.
    return DefaultAdBreak(id!!, scheduleTime, ads!!, replaceContentDuration)
  }

  override fun serialize(encoder: Encoder, value: DefaultAdBreak) {
    val output = encoder.beginStructure(descriptor)

    // All four elements are written unconditionally, a null replaceContentDuration included, which
    // matches the decoder's requirement that each one be present.
    output.encodeStringElement(descriptor, 0, value.id)
    output.encodeDoubleElement(descriptor, 1, value.scheduleTime)
    output.encodeSerializableElement(descriptor, 2, ListSerializer(PolymorphicSerializer(Ad::class)), value.ads)
    output.encodeNullableSerializableElement(descriptor, 3, Double.serializer(), value.replaceContentDuration)

    output.endStructure(descriptor)
  }
}
