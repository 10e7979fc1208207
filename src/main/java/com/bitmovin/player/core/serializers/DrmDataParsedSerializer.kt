/*
 * Encodes and decodes the DRM-data-parsed source event as a structure with one required element,
 * data, whose value is handled by a ContextualSerializer for DrmData. The real DrmData serializer
 * is therefore taken from the format's serializers module at runtime, and both directions fail if
 * none is registered there. Decoding stores the value in a nullable local and sets bit 0 of seen0
 * when it arrives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [SourceEvent.DrmDataParsed].
 */
@OptIn(InternalSerializationApi::class)
object DrmDataParsedSerializer : KSerializer<SourceEvent.DrmDataParsed> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.DrmDataParsed",
        null,
        1
    ).apply {
        addElement("data", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.DrmDataParsed) {
        val drmDataSerializer = ContextualSerializer(DrmData::class)

        encoder.beginStructure(descriptor).run {
            encodeSerializableElement(descriptor, 0, drmDataSerializer, value.data)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.DrmDataParsed {
        var seen0 = 0
        var field0: DrmData? = null

        val drmDataSerializer = ContextualSerializer(DrmData::class)

        decoder.run {
            beginStructure(descriptor).run {
                if (decodeSequentially()) {
                    field0 = decodeSerializableElement(descriptor, 0, drmDataSerializer, null)
                    seen0 = seen0 or 0x1
                } else loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> break@loop
                        0 -> {
                            // A repeated index replaces the stored value, and field0 is handed
                            // over as the previous value.
                            field0 = decodeSerializableElement(descriptor, 0, drmDataSerializer, field0)
                            seen0 = seen0 or 0x1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)
                // With no data element, seen0 stays 0, and 1 and 0 is 0, so the exception is
                // thrown before the cast below could fail.
                if (1 != (1 and seen0)) {
                    throwMissingFieldException(seen0, 1, descriptor)
                }
                // The cast cannot meet null here, because the seen0 check guarantees that
                // decodeSerializableElement ran and returned a non-null result.
                return SourceEvent.DrmDataParsed(field0 as DrmData)
            }
        }
    }
}
