/*
 * Encodes a PlayerEvent.AdStarted as an eight-element structure. Elements 0 to 6 are required, and
 * the last, ad, is optional. Each field has its own slot and its own mask bit, 1 shl index.
 * Decoding uses either one sequential pass or an index loop, then checks the low seven bits. The
 * ad value is kept only when bit 7 was set. clientType and ad go through contextual serializers,
 * so a serializers module can override them; ad also needs its concrete subclasses registered for
 * polymorphic use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent.AdStarted
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("unused", "UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object PlayerAdStartedSerializer : KSerializer<AdStarted> {
    /**
     * Element order here sets the indices used in both methods; only "ad" is marked optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdStarted", null, 8).apply {
        addElement("clientType", false)
        addElement("clickThroughUrl", false)
        addElement("indexInQueue", false)
        addElement("duration", false)
        addElement("timeOffset", false)
        addElement("position", false)
        addElement("skipOffset", false)
        addElement("ad", true)
    }

    override fun deserialize(decoder: Decoder): AdStarted {
        val localDesc = descriptor
        // The mask is assigned once, in whichever branch runs, so it can be a val.
        val bitMask0: Int
        var clientType: AdSourceType? = null
        var clickThroughUrl: String? = null
        var indexInQueue: Int = 0
        var duration: Double = 0.0
        var timeOffset: Double = 0.0
        var position: String? = null
        var skipOffset: Double = 0.0
        var ad: Ad? = null
        val localInput = decoder.beginStructure(localDesc)
        // Sequential decoding assumes the input holds every element in index order, including ad.
        if (localInput.decodeSequentially()) {
            // ContextualSerializer uses a serializer from the module when one is registered for
            // AdSourceType and otherwise falls back to the nullable generated serializer. The
            // result is cast back to the nullable type.
            clientType = localInput.decodeNullableSerializableElement(localDesc, 0,
                ContextualSerializer(AdSourceType::class, AdSourceType.serializer().nullable as KSerializer<AdSourceType>, arrayOf())
            ) as AdSourceType?
            clickThroughUrl = localInput.decodeNullableSerializableElement(localDesc, 1, String.serializer()) as String?
            indexInQueue = localInput.decodeIntElement(localDesc, 2)
            duration = localInput.decodeDoubleElement(localDesc, 3)
            timeOffset = localInput.decodeDoubleElement(localDesc, 4)
            position = localInput.decodeNullableSerializableElement(localDesc, 5, String.serializer()) as String?
            skipOffset = localInput.decodeDoubleElement(localDesc, 6)
            // Ad is polymorphic, so the concrete subtype comes from the encoded data and the
            // registered subclasses.
            ad = localInput.decodeNullableSerializableElement(localDesc, 7,
                ContextualSerializer(Ad::class, PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>, arrayOf())
            ) as Ad?
            bitMask0 = 127 or 128
        } else {
            var bitMask = 0
            loop@ while (true) {
                when (val elem = localInput.decodeElementIndex(localDesc)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // The value decoded so far is passed as the previous value, so a repeated
                        // field gives the decoder that value instead of a fresh null.
                        clientType = localInput.decodeNullableSerializableElement(localDesc, 0,
                            ContextualSerializer(AdSourceType::class, AdSourceType.serializer().nullable as KSerializer<AdSourceType>, arrayOf()),
                            clientType) as AdSourceType?
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        clickThroughUrl = localInput.decodeNullableSerializableElement(localDesc, 1, String.serializer(),
                            clickThroughUrl) as String?
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        indexInQueue = localInput.decodeIntElement(localDesc, 2)
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        duration = localInput.decodeDoubleElement(localDesc, 3)
                        bitMask = bitMask or 8
                    }
                    4 -> {
                        timeOffset = localInput.decodeDoubleElement(localDesc, 4)
                        bitMask = bitMask or 16
                    }
                    5 -> {
                        position = localInput.decodeNullableSerializableElement(localDesc, 5, String.serializer(),
                            position) as String?
                        bitMask = bitMask or 32
                    }
                    6 -> {
                        skipOffset = localInput.decodeDoubleElement(localDesc, 6)
                        bitMask = bitMask or 64
                    }
                    7 -> {
                        ad = localInput.decodeNullableSerializableElement(localDesc, 7,
                            ContextualSerializer(Ad::class, PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>, arrayOf()),
                            ad) as Ad?
                        bitMask = bitMask or 128
                    }
                    else -> throw UnknownFieldException(elem)
                }
            }
            // Only the loop's own mask is copied out, so fields the input never contained stay
            // unmarked.
            bitMask0 = bitMask
        }
        localInput.endStructure(localDesc)
        // Elements 0..6 are required, only "ad" (bit 7) is optional
        if (0b01111111 != (0b01111111 and bitMask0)) throwMissingFieldException(bitMask0, 0b01111111, localDesc)
        // Example: input that lacks "position" gives a mask of at most 0b11011111; and-ed with 127
        // that is 0b1011111, so the check above throws before this point.
        return AdStarted(
            clientType = clientType,
            clickThroughUrl = clickThroughUrl,
            indexInQueue = indexInQueue,
            duration = duration,
            timeOffset = timeOffset,
            position = position,
            skipOffset = skipOffset,
            ad = if ((0b10000000 and bitMask0) == 0) null else ad
        )
    }

    override fun serialize(encoder: Encoder, value: AdStarted) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)
        // clientType, clickThroughUrl and position are written even when null, because they are
        // required elements.
        output.encodeNullableSerializableElement(localDesc, 0,
            ContextualSerializer(AdSourceType::class, AdSourceType.serializer().nullable as KSerializer<AdSourceType>, arrayOf()),
            value.clientType)
        output.encodeNullableSerializableElement(localDesc, 1, String.serializer(), value.clickThroughUrl)
        output.encodeIntElement(localDesc, 2, value.indexInQueue)
        output.encodeDoubleElement(localDesc, 3, value.duration)
        output.encodeDoubleElement(localDesc, 4, value.timeOffset)
        output.encodeNullableSerializableElement(localDesc, 5, String.serializer(), value.position)
        output.encodeDoubleElement(localDesc, 6, value.skipOffset)
        // ad is written only when it is non-null or the format asks for defaults, which matches
        // its optional flag in the descriptor.
        if (output.shouldEncodeElementDefault(localDesc, 7) || value.ad != null)
            output.encodeNullableSerializableElement(localDesc, 7,
                ContextualSerializer(Ad::class, PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>, arrayOf()), value.ad)
        output.endStructure(localDesc)
    }
}
