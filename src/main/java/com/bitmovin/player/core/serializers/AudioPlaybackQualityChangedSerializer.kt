// Uses the library's published-internal exceptions directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for the audio quality change event with two nullable but required elements; the
 * serial names sourceQuality and targetQuality carry the event's oldAudioQuality and
 * newAudioQuality, and the constructor receives them in that order.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object AudioPlaybackQualityChangedSerializer : KSerializer<PlayerEvent.AudioPlaybackQualityChanged> {
    /**
     * Both elements are flagged non-optional, so decoding fails if either key is absent, even
     * though each value may be null.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AudioPlaybackQualityChanged", null, 2).apply {
                addElement("sourceQuality", false)
                addElement("targetQuality", false)
            }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AudioPlaybackQualityChanged) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // AudioQuality is resolved through ContextualSerializer, which looks up a serializer in
        // the encoder's serializers module at runtime; with no fallback given, the module has to
        // register one for AudioQuality or encoding fails.
        compositeOutput.encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class, null, emptyArray()), value.oldAudioQuality)
        compositeOutput.encodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioQuality::class, null, emptyArray()), value.newAudioQuality)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AudioPlaybackQualityChanged {
        val compositeInput = decoder.beginStructure(descriptor)

        val bits0: Int
        val sourceQuality: AudioQuality?
        val targetQuality: AudioQuality?

        if (compositeInput.decodeSequentially()) {
            // In sequential mode both elements arrive in order, so both presence bits are set at
            // once, giving 0b11.
            sourceQuality = compositeInput.decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class, null, emptyArray()), null)
            targetQuality = compositeInput.decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioQuality::class, null, emptyArray()), null)
            bits0 = BIT_MASK or (BIT_MASK shl 1)
        } else {
            var tmpSourceQuality: AudioQuality? = null
            var tmpTargetQuality: AudioQuality? = null

            var bitset = 0b0

            var shouldDecode = true
            while (shouldDecode) {
                // -1 ends the loop; any index other than 0 or 1 is undeclared and raises
                // UnknownFieldException.
                when (val index = compositeInput.decodeElementIndex(descriptor)) {
                    -1 -> shouldDecode = false
                    0 -> {
                        tmpSourceQuality = compositeInput.decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioQuality::class, null, emptyArray()), tmpSourceQuality)
                        bitset = bitset or BIT_MASK
                    }
                    1 -> {
                        tmpTargetQuality = compositeInput.decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioQuality::class, null, emptyArray()), tmpTargetQuality)
                        // Index 1 maps to bit 1, value 0b10, matching its position in the
                        // descriptor.
                        bitset = bitset or (BIT_MASK shl 1)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            sourceQuality = tmpSourceQuality
            targetQuality = tmpTargetQuality
            bits0 = bitset
        }

        compositeInput.endStructure(this.descriptor)

        // For example, input with only sourceQuality gives bits0 = 0b01; 0b01 and 0b11 = 0b01,
        // which differs from 0b11, so targetQuality is reported as missing.
        if (ALL_MANDATORY_FIELDS != (bits0 and ALL_MANDATORY_FIELDS)) throwMissingFieldException(
            bits0,
            ALL_MANDATORY_FIELDS,
            this.descriptor
        )

        return PlayerEvent.AudioPlaybackQualityChanged(sourceQuality, targetQuality)
    }

    private const val BIT_MASK = 0b1
    /**
     * 0b11, one bit for each of the two required elements.
     */
    private const val ALL_MANDATORY_FIELDS = BIT_MASK or (BIT_MASK shl 1)
}
