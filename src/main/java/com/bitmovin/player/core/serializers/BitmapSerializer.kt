/*
 * Turns a Bitmap into a PNG data URI string by compressing it into memory, Base64-encoding the
 * bytes and prefixing the data URI header; any attempt to decode throws.
 */
package com.bitmovin.player.core.serializers

import android.graphics.Bitmap
import android.util.Base64

import java.io.ByteArrayOutputStream

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encodes a [Bitmap] as a PNG data URI string. Deserializing is not supported.
 */
public object BitmapSerializer : KSerializer<Bitmap> {
    /**
     * The descriptor declares a plain string, which matches the single encodeString call in
     * serialize.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("bitmap", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing Bitmap not implemented")
    }

    override fun serialize(encoder: Encoder, value: Bitmap) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        value.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        val result = Base64.encodeToString(byteArray, Base64.DEFAULT)
        // The prefix makes the string usable directly as an image source wherever data URIs are
        // accepted.
        encoder.encodeString("data:image/png;base64,$result")
    }
}
