/*
 * Converts a PlayerEvent.AdBreakStarted to and from a one-element structure whose only element,
 * adBreak, is optional and may be null. Both directions address that element as index 0 of the
 * descriptor and resolve AdBreak through the same contextual serializer, so a format's serializers
 * module can supply its own AdBreak handling. Decoding accepts a missing adBreak and yields an
 * event whose ad break is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AdBreakStartedSerializer : KSerializer<PlayerEvent.AdBreakStarted> {

    override val descriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdBreakStarted",
        null,
        1,
    ).apply {
        // Marked optional, so no field is required and the required mask used after decoding is 0.
        addElement("adBreak", true)
    }

    // Contextual lookup, falling back to a nullable polymorphic serializer
    @Suppress("UNCHECKED_CAST")
    private val adBreakSerializer = ContextualSerializer(
        AdBreak::class,
        PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
        emptyArray(),
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.AdBreakStarted {
        val composite = decoder.beginStructure(descriptor)
        var input0: AdBreak? = null
        var bitMask0 = 0

        // Formats that report sequential decoding hand over every element in descriptor order, so
        // the single element is read once without asking for indices and its bit is set directly.
        if (composite.decodeSequentially()) {
            input0 = composite.decodeNullableSerializableElement(descriptor, 0, adBreakSerializer, null)
            bitMask0 = 0x1
        } else {
            // Loop through all the fields until we reach the end of the structure
            loop@ while (true) {
                when (val input = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // The value already read is passed as previousValue, so a repeated key
                        // reaches the serializer together with the earlier result.
                        input0 = composite.decodeNullableSerializableElement(
                            descriptor,
                            input,
                            adBreakSerializer,
                            input0,
                        )
                        bitMask0 = bitMask0 or 0x1
                    }
                    else -> throw UnknownFieldException(input)
                }
            }
        }

        composite.endStructure(descriptor)

        // With a required mask of 0, bitMask0 and 0 is always 0, so this check never throws and an
        // absent adBreak simply stays null.
        if (0 != bitMask0 and 0) {
            throwMissingFieldException(bitMask0, 0, descriptor)
        }

        return PlayerEvent.AdBreakStarted(adBreak = input0)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdBreakStarted) {
        val composite = encoder.beginStructure(descriptor)
        // The element is written only when the ad break is non-null or the encoder asks for
        // defaults, so a null ad break is usually left out and still decodes back to null.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.adBreak != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, adBreakSerializer, value.adBreak)
        }

        composite.endStructure(descriptor)
    }
}
