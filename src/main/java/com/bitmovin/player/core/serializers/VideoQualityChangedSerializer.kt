/*
 * Converts SourceEvent.VideoQualityChanged to and from a structure with two elements,
 * sourceQuality and targetQuality, each a VideoQuality handled by a contextual serializer.
 * Serialize writes the old quality as element 0 and the new one as element 1. Deserialize reads
 * both back in either sequential or indexed mode and records which ones arrived in a bit mask. It
 * rejects input that is missing either element before building the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object VideoQualityChangedSerializer : KSerializer<SourceEvent.VideoQualityChanged> {

    /**
     * The serializer actually used for VideoQuality comes from the encoder's or decoder's
     * serializers module at run time. No fallback is given, so a format with no VideoQuality
     * registration cannot handle this event.
     */
    private val videoQualitySerializer = ContextualSerializer(VideoQuality::class, null, emptyArray())

    /**
     * Both elements are marked non-optional. Their indices 0 and 1 must match the indices used in
     * serialize and deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.VideoQualityChanged", null, 2).apply {
            addElement("sourceQuality", false)
            addElement("targetQuality", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualityChanged {
        var sourceQuality: VideoQuality? = null
        var targetQuality: VideoQuality? = null
        // Bit mask of the elements that have been decoded
        var seen = 0
        decoder.decodeStructure(descriptor = descriptor) {
            // In sequential mode the format supplies both elements in descriptor order, so both
            // are read directly and the mask is set to 3 (bits 1 and 2) with no per-element check.
            if (decodeSequentially()) {
                sourceQuality =
                    decodeSerializableElement(descriptor, 0, videoQualitySerializer, null)
                targetQuality =
                    decodeSerializableElement(descriptor, 1, videoQualitySerializer, null)
                seen = 3
            } else {
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        // The previous value is passed in, so a repeated element goes to the
                        // serializer along with the earlier result. The bit is set either way.
                        0 -> {
                            sourceQuality =
                                decodeSerializableElement(descriptor, 0, videoQualitySerializer, sourceQuality)
                            seen = seen or 1
                        }
                        1 -> {
                            targetQuality =
                                decodeSerializableElement(descriptor, 1, videoQualitySerializer, targetQuality)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Example: input with only element 0 leaves seen = 1, and 1 and 3 is 1, not 3, so a
        // missing-field error naming targetQuality is raised.
        if (seen and 3 != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The mask check guarantees both elements were decoded, which is what lets these non-null
        // casts hold.
        return SourceEvent.VideoQualityChanged(sourceQuality as VideoQuality, targetQuality as VideoQuality)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualityChanged) {
        encoder.encodeStructure(descriptor) {
            // oldVideoQuality goes out under the name sourceQuality and newVideoQuality under
            // targetQuality, matching the constructor argument order used in deserialize.
            encodeSerializableElement(
                descriptor,
                0,
                videoQualitySerializer,
                value.oldVideoQuality
            )
            encodeSerializableElement(
                descriptor,
                1,
                videoQualitySerializer,
                value.newVideoQuality
            )
        }
    }
}
