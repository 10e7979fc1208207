/*
 * Converts a VideoDownloadQualityChanged event to and from a two-element structure: element 0,
 * named "sourceQuality", carries oldVideoQuality, and element 1, named "targetQuality", carries
 * newVideoQuality. Both are nullable VideoQuality values resolved through a ContextualSerializer
 * from the format's serializers module. Both are also required, so each must appear in the input
 * even when its value is null. serialize delegates to writeValue, which hands both elements to the
 * encoder on every call. deserialize reads them sequentially or by index, marks them in bits 1 and
 * 2, and throws if either is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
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
internal object VideoDownloadQualityChangedSerializer : KSerializer<SourceEvent.VideoDownloadQualityChanged> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.VideoDownloadQualityChanged",
        null,
        2,
    ).apply {
        // These serial names differ from the event's property names, so encoded keys follow these
        // names rather than oldVideoQuality or newVideoQuality.
        addElement("sourceQuality", false)
        addElement("targetQuality", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoDownloadQualityChanged {
        val descriptor = descriptor
        val localEncoder0 = decoder.beginStructure(descriptor)
        var localVariable0: VideoQuality? = null
        var localVariable1: VideoQuality? = null
        var localBitMask0 = 0
        var decoderLoopIndex = 0
        // In sequential mode both elements are read in order and the mask is set to 3 at once.
        if (localEncoder0.decodeSequentially()) {
            decoderLoopIndex = 0
            // The nullable decode yields null for an explicit null in the input, which is a valid
            // value here and still counts the element as present.
            localVariable0 = localEncoder0.decodeNullableSerializableElement(
                descriptor,
                decoderLoopIndex,
                ContextualSerializer(
                    VideoQuality::class,
                    null,
                    emptyArray(),
                ),
                null,
            ) as VideoQuality?
            decoderLoopIndex = 1
            localVariable1 = localEncoder0.decodeNullableSerializableElement(
                descriptor,
                decoderLoopIndex,
                ContextualSerializer(
                    VideoQuality::class,
                    null,
                    emptyArray(),
                ),
                null,
            ) as VideoQuality?
            localBitMask0 = localBitMask0 or 3
        } else {
            var localLoop0 = true
            while (localLoop0) {
                // Decoding by index accepts the two elements in either order; indices above 1
                // throw UnknownFieldException.
                decoderLoopIndex = localEncoder0.decodeElementIndex(descriptor)
                when (decoderLoopIndex) {
                    CompositeDecoder.DECODE_DONE -> localLoop0 = false
                    0 -> {
                        localVariable0 = localEncoder0.decodeNullableSerializableElement(
                            descriptor,
                            decoderLoopIndex,
                            ContextualSerializer(
                                VideoQuality::class,
                                null,
                                emptyArray(),
                            ),
                            localVariable0,
                        ) as VideoQuality?
                        localBitMask0 = localBitMask0 or 1
                    }

                    1 -> {
                        localVariable1 = localEncoder0.decodeNullableSerializableElement(
                            descriptor,
                            decoderLoopIndex,
                            ContextualSerializer(
                                VideoQuality::class,
                                null,
                                emptyArray(),
                            ),
                            localVariable1,
                        ) as VideoQuality?
                        localBitMask0 = localBitMask0 or 2
                    }

                    else -> throw UnknownFieldException(decoderLoopIndex)
                }
            }
        }

        localEncoder0.endStructure(descriptor)
        // Bit 1 stands for sourceQuality and bit 2 for targetQuality. Input with only
        // targetQuality gives mask 2; 2 and 3 is 2, which differs from 3, so sourceQuality is
        // reported missing.
        if (localBitMask0 and 3 != 3) {
            throwMissingFieldException(
                localBitMask0,
                3,
                descriptor,
            )
        }
        // The casts to VideoQuality? keep nulls, so either quality can reach the event as null.
        return SourceEvent.VideoDownloadQualityChanged(
            localVariable0 as VideoQuality?,
            localVariable1 as VideoQuality?,
        )
    }

    internal fun writeValue(encoder: Encoder, value: SourceEvent.VideoDownloadQualityChanged) {
        val target = value
        val localEncoder0 = encoder.beginStructure(descriptor)
        // Nullable encoding lets the format write a null marker when a quality is null instead of
        // calling the contextual serializer with a null value.
        localEncoder0.encodeNullableSerializableElement(
            descriptor,
            0,
            ContextualSerializer(
                VideoQuality::class,
                null,
                emptyArray(),
            ),
            target.oldVideoQuality,
        )
        localEncoder0.encodeNullableSerializableElement(
            descriptor,
            1,
            ContextualSerializer(
                VideoQuality::class,
                null,
                emptyArray(),
            ),
            target.newVideoQuality,
        )
        localEncoder0.endStructure(descriptor)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoDownloadQualityChanged) {
        writeValue(encoder, value)
    }
}
