/*
 * Converts an AudioTracksChanged event to and from a structure holding two required lists,
 * "oldAudioTracks" and "newAudioTracks". Each AudioTrack inside a list goes through a contextual
 * serializer, so the concrete serializer is looked up at runtime in the format's serializers
 * module rather than fixed here. Decoding takes the sequential path or an index loop with a
 * two-bit presence mask, and it rejects input that lacks either list. Encoding writes the old
 * list, then the new one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [SourceEvent.AudioTracksChanged]
 */
@OptIn(InternalSerializationApi::class)
internal object AudioTracksChangedSerializer : KSerializer<SourceEvent.AudioTracksChanged> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioTracksChanged", null, 2).apply {
            addElement("oldAudioTracks", false)
            addElement("newAudioTracks", false)
        }

    @Suppress("ComplexMethod", "NullableTypeParameterInDestructuringDeclaration")
    override fun deserialize(decoder: Decoder): SourceEvent.AudioTracksChanged {
        val output = decoder.beginStructure(descriptor)
        var bitField0: Int
        var oldAudioTracks: List<AudioTrack>? = null
        var newAudioTracks: List<AudioTrack>? = null
        // Sequential decoding guarantees both elements in order, so the mask is set to 3 straight
        // away.
        if (output.decodeSequentially()) {
            bitField0 = 3
            // ContextualSerializer with a null fallback and no type arguments has no default: if
            // the serializers module registers nothing for AudioTrack, decoding fails with a
            // SerializationException. A new ListSerializer is built at each call site.
            oldAudioTracks = output.decodeSerializableElement(
                descriptor,
                0,
                ListSerializer(ContextualSerializer(AudioTrack::class, null, arrayOf())),
            )
            newAudioTracks = output.decodeSerializableElement(
                descriptor,
                1,
                ListSerializer(ContextualSerializer(AudioTrack::class, null, arrayOf())),
            )
        } else {
            var input = true
            bitField0 = 0
            while (input) {
                // Element 0 sets bit 1 and element 1 sets bit 2. A repeated key decodes again with
                // the earlier list passed as the previous value, and its bit simply stays set.
                when (val element = output.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        input = false
                    }
                    0 -> {
                        bitField0 = bitField0 or 1
                        oldAudioTracks = output.decodeSerializableElement(
                            descriptor,
                            0,
                            ListSerializer(ContextualSerializer(AudioTrack::class, null, arrayOf())),
                            oldAudioTracks,
                        )
                    }
                    1 -> {
                        bitField0 = bitField0 or 2
                        newAudioTracks = output.decodeSerializableElement(
                            descriptor,
                            1,
                            ListSerializer(ContextualSerializer(AudioTrack::class, null, arrayOf())),
                            newAudioTracks,
                        )
                    }
                    else -> throw UnknownFieldException(element)
                }
            }
        }
        output.endStructure(descriptor)
        // If either list never appeared, for example input with only "newAudioTracks" (mask 2), a
        // missing-field error naming "oldAudioTracks" is thrown, so requireNotNull below only
        // narrows the types.
        if ((bitField0 and 3) != 3) {
            throwMissingFieldException(bitField0, 3, descriptor)
        }
        return SourceEvent.AudioTracksChanged(requireNotNull(oldAudioTracks), requireNotNull(newAudioTracks))
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTracksChanged) {
        val output = encoder.beginStructure(descriptor)
        // The same contextual list serializer is used here, so encoding also needs the module to
        // register AudioTrack.
        output.encodeSerializableElement(
            descriptor,
            0,
            ListSerializer(ContextualSerializer(AudioTrack::class, null, arrayOf())),
            value.oldAudioTracks,
        )
        output.encodeSerializableElement(
            descriptor,
            1,
            ListSerializer(ContextualSerializer(AudioTrack::class, null, arrayOf())),
            value.newAudioTracks,
        )
        output.endStructure(descriptor)
    }
}
