/*
 * Converts BufferConfig to and from a three-element structure in which every element is optional:
 * audioAndVideo is resolved as a contextual BufferMediaTypeConfig, and the startup and restart
 * thresholds are doubles. Decoding tracks which elements arrived in a bit mask and fills each
 * absent one with its default: a new BufferMediaTypeConfig, 2.5 and 5.0. Encoding skips any
 * element equal to that same default unless the format asks for defaults to be written. The
 * defaults in deserialize and writeValue must match, or a value omitted on write would be read
 * back as something else.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

// Serializer in the shape of kotlinx.serialization plugin-generated code.
@OptIn(InternalSerializationApi::class)
internal object BufferConfigSerializer : KSerializer<BufferConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.buffer.BufferConfig",
        null,
        3,
    ).apply {
        // Setting isOptional true on all three elements lets decoders accept input that leaves out
        // any of them.
        addElement("audioAndVideo", true)
        addElement("startupThreshold", true)
        addElement("restartThreshold", true)
    }

    override fun deserialize(decoder: Decoder): BufferConfig {
        val localDescriptor0 = descriptor
        val localEncoder0 = decoder.beginStructure(localDescriptor0)
        var localVariable0: BufferMediaTypeConfig? = null
        // These starting zeros are never returned as they are: each threshold is either
        // overwritten by a decoded value or replaced by its default when its mask bit stays clear.
        var localVariable1 = 0.0
        var localVariable2 = 0.0
        var localBitMask0 = 0
        var decoderLoopIndex = 0
        if (localEncoder0.decodeSequentially()) {
            decoderLoopIndex = 0
            // ContextualSerializer takes the BufferMediaTypeConfig serializer from the format's
            // serializers module at run time; because no fallback is given, that type must be
            // registered there.
            localVariable0 = localEncoder0.decodeSerializableElement(
                localDescriptor0,
                decoderLoopIndex,
                ContextualSerializer(
                    BufferMediaTypeConfig::class,
                    null,
                    emptyArray(),
                ),
                null,
            ) as BufferMediaTypeConfig
            decoderLoopIndex = 1
            localVariable1 = localEncoder0.decodeDoubleElement(localDescriptor0, decoderLoopIndex)
            decoderLoopIndex = 2
            localVariable2 = localEncoder0.decodeDoubleElement(localDescriptor0, decoderLoopIndex)
            // Sequential decoding reads all three elements in descriptor order, so all three bits
            // (1, 2 and 4, together 7) are set at once.
            localBitMask0 = localBitMask0 or 7
        } else {
            var localLoop0 = true
            while (localLoop0) {
                decoderLoopIndex = localEncoder0.decodeElementIndex(localDescriptor0)
                when (decoderLoopIndex) {
                    CompositeDecoder.DECODE_DONE -> localLoop0 = false
                    0 -> {
                        localVariable0 = localEncoder0.decodeSerializableElement(
                            localDescriptor0,
                            decoderLoopIndex,
                            ContextualSerializer(
                                BufferMediaTypeConfig::class,
                                null,
                                emptyArray(),
                            ),
                            localVariable0,
                        ) as BufferMediaTypeConfig
                        localBitMask0 = localBitMask0 or 1
                    }

                    1 -> {
                        localVariable1 = localEncoder0.decodeDoubleElement(
                            localDescriptor0,
                            decoderLoopIndex,
                        )
                        localBitMask0 = localBitMask0 or 2
                    }

                    2 -> {
                        localVariable2 = localEncoder0.decodeDoubleElement(
                            localDescriptor0,
                            decoderLoopIndex,
                        )
                        localBitMask0 = localBitMask0 or 4
                    }

                    else -> throw UnknownFieldException(decoderLoopIndex)
                }
            }
        }

        localEncoder0.endStructure(localDescriptor0)
        // With no required elements the required mask is 0, so this check never throws; absent
        // elements are handled by the defaults below.
        if (localBitMask0 and 0 != 0) {
            throwMissingFieldException(
                localBitMask0,
                0,
                descriptor,
            )
        }
        // For example, input with only startupThreshold 3.0 leaves mask 2, which gives a fresh
        // BufferMediaTypeConfig, a startup threshold of 3.0 and the default restart threshold of
        // 5.0.
        return BufferConfig(
            if (localBitMask0 and 1 == 0) {
                BufferMediaTypeConfig()
            } else {
                localVariable0 as BufferMediaTypeConfig
            },
            if (localBitMask0 and 2 == 0) 2.5 else localVariable1,
            if (localBitMask0 and 4 == 0) 5.0 else localVariable2,
        )
    }

    internal fun writeValue(encoder: Encoder, value: BufferConfig) {
        val target = value
        val localEncoder0 = encoder.beginStructure(descriptor)

        // The media-type config is written when the format encodes defaults or when it differs, by
        // equals, from a freshly built default instance.
        if (
            localEncoder0.shouldEncodeElementDefault(descriptor, 0) ||
            target.audioAndVideo != BufferMediaTypeConfig()
        ) {
            localEncoder0.encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(BufferMediaTypeConfig::class, null, emptyArray()),
                target.audioAndVideo,
            )
        }

        // The doubles are compared with compareTo, so a startup threshold of 2.5 is omitted, while
        // 2.6 or NaN is written.
        if (
            localEncoder0.shouldEncodeElementDefault(descriptor, 1) ||
            target.startupThreshold.compareTo(2.5) != 0
        ) {
            localEncoder0.encodeDoubleElement(descriptor, 1, target.startupThreshold)
        }

        if (
            localEncoder0.shouldEncodeElementDefault(descriptor, 2) ||
            target.restartThreshold.compareTo(5.0) != 0
        ) {
            localEncoder0.encodeDoubleElement(descriptor, 2, target.restartThreshold)
        }

        localEncoder0.endStructure(descriptor)
    }

    override fun serialize(encoder: Encoder, value: BufferConfig) {
        writeValue(encoder, value)
    }
}
