/*
 * Converts ClearKeyConfigEntry to and from a structure with a required string key and an optional
 * nullable string kid. deserialize collects elements sequentially or by index, marks each one in
 * seen, and throws when key is absent; kid falls back to null when it is absent. write always
 * emits key, and emits kid only when it is non-null or the format encodes defaults. So a null kid
 * is normally dropped from the output and comes back as null on reading.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import android.annotation.TargetApi
import android.os.Build
import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@OptIn(InternalSerializationApi::class)
internal object ClearKeyConfigEntrySerializer : KSerializer<ClearKeyConfigEntry> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.drm.ClearKeyConfigEntry", null, 2).apply {
            addElement("key", false)
            addElement("kid", true)
        }

    override fun deserialize(decoder: Decoder): ClearKeyConfigEntry {
        var key: String? = null
        var kid: String? = null
        // Bit 1 stands for key and bit 2 for kid; reading both gives 3.
        var seen = 0
        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            // all elements are supplied in declaration order
            key = composite.decodeStringElement(descriptor, 0)
            // kid uses the nullable String serializer because an explicit null is valid input.
            kid = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            seen = seen or 3
        }
        else {
            var reading = true
            while (reading) {
                val index = composite.decodeElementIndex(descriptor)

                when (index) {
                    -1 -> reading = false
                    0 -> {
                        // A repeated key element overwrites the earlier value.
                        key = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        kid = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), kid)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)
        // A missing key throws; for example, input with only kid leaves seen = 2, and 2 and 1 is
        // 0.
        if (1 != (seen and 1))
            throwMissingFieldException(seen, 1, descriptor)
        return ClearKeyConfigEntry(key as String, if ((seen and 2) != 0) kid else null)
    }

    fun write(encoder: Encoder, value: ClearKeyConfigEntry) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.key)
        // shouldEncodeElementDefault lets formats that are configured to encode defaults still
        // write kid as null.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || null != value.kid) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.kid)
        }

        composite.endStructure(descriptor)
    }

    override fun serialize(encoder: Encoder, value: ClearKeyConfigEntry) {
        write(encoder, value)
    }
}
