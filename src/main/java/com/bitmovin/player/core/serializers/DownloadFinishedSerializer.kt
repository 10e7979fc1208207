/*
 * Converts SourceEvent.DownloadFinished to and from a structure of seven required elements at
 * indices 0 to 6: request type, url, last redirect location, download time, HTTP status, size and
 * success flag. serialize writes them in that index order. deserialize reads them either
 * sequentially or by index, sets one bit per element in a mask, and throws if any of the seven
 * bits is still clear. The request type travels through an EnumSerializer over HttpRequestType,
 * and the redirect location is the only element that may hold null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.network.HttpRequestType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object DownloadFinishedSerializer : KSerializer<SourceEvent.DownloadFinished> {
    /**
     * All seven elements are declared non-optional, including lastRedirectLocation, so a null
     * redirect must still be written explicitly rather than left out.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.DownloadFinished", null, 7).apply {
        this.addElement("downloadType", false)
        this.addElement("url", false)
        this.addElement("lastRedirectLocation", false)
        this.addElement("downloadTime", false)
        this.addElement("httpStatus", false)
        this.addElement("size", false)
        this.addElement("isSuccess", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.DownloadFinished {
        // Bit mask of the elements read so far
        var i: Int
        var httpRequestType: HttpRequestType?
        var str: String?
        var str2: String?
        var z: Boolean
        var i2: Int
        var j: Long
        var d: Double
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        if (beginStructure.decodeSequentially()) {
            // Decoding a value that matches no HttpRequestType constant fails inside the enum
            // serializer.
            httpRequestType = beginStructure.decodeSerializableElement(descriptor, 0, EnumSerializer("com.bitmovin.player.api.network.HttpRequestType", HttpRequestType.values()), null) as HttpRequestType?
            str = beginStructure.decodeStringElement(descriptor, 1)
            str2 = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null) as String?
            d = beginStructure.decodeDoubleElement(descriptor, 3)
            i2 = beginStructure.decodeIntElement(descriptor, 4)
            j = beginStructure.decodeLongElement(descriptor, 5)
            z = beginStructure.decodeBooleanElement(descriptor, 6)
            // 127 is 1+2+4+8+16+32+64, one bit per element, meaning all seven elements were read.
            i = 127
        } else {
            // These starting values are placeholders; the mask check rejects the result unless the
            // loop overwrites every one of them.
            httpRequestType = null
            str = null
            str2 = null
            z = false
            i2 = 0
            j = 0
            d = 0.0
            i = 0
            var z2 = true
            while (z2) {
                when (val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> z2 = false
                    0 -> {
                        httpRequestType = beginStructure.decodeSerializableElement(descriptor, 0, EnumSerializer("com.bitmovin.player.api.network.HttpRequestType", HttpRequestType.values()), httpRequestType) as HttpRequestType?
                        i = i or 1
                    }
                    1 -> {
                        str = beginStructure.decodeStringElement(descriptor, 1)
                        i = i or 2
                    }
                    2 -> {
                        // A decoded null is a valid value here and still sets bit 4; only absence
                        // of the element trips the mask check.
                        str2 = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer, str2) as String?
                        i = i or 4
                    }
                    3 -> {
                        d = beginStructure.decodeDoubleElement(descriptor, 3)
                        i = i or 8
                    }
                    4 -> {
                        i2 = beginStructure.decodeIntElement(descriptor, 4)
                        i = i or 16
                    }
                    5 -> {
                        j = beginStructure.decodeLongElement(descriptor, 5)
                        i = i or 32
                    }
                    6 -> {
                        z = beginStructure.decodeBooleanElement(descriptor, 6)
                        i = i or 64
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // For example, input lacking only size gives i = 127 - 32 = 95; 95 and 127 is 95, not 127,
        // so the error reports size as missing.
        if (127 != (i and 127)) {
            throwMissingFieldException(i, 127, descriptor)
        }
        // Arguments follow the descriptor's index order, with downloadTime as d, httpStatus as i2,
        // size as j and isSuccess as z; the redirect location passes through as nullable.
        return SourceEvent.DownloadFinished(httpRequestType as HttpRequestType, str as String, str2, d, i2, j, z)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.DownloadFinished) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        // Every element is written in index order, including a null redirect location, which the
        // non-optional descriptor requires.
        beginStructure.encodeSerializableElement(descriptor, 0, EnumSerializer("com.bitmovin.player.api.network.HttpRequestType", HttpRequestType.values()), value.downloadType)
        beginStructure.encodeStringElement(descriptor, 1, value.url)
        beginStructure.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.lastRedirectLocation)
        beginStructure.encodeDoubleElement(descriptor, 3, value.downloadTime)
        beginStructure.encodeIntElement(descriptor, 4, value.httpStatus)
        beginStructure.encodeLongElement(descriptor, 5, value.size)
        beginStructure.encodeBooleanElement(descriptor, 6, value.isSuccess)
        beginStructure.endStructure(descriptor)
    }
}
