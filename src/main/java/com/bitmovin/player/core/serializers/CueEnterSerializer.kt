/*
 * Encodes PlayerEvent.CueEnter by copying the cue's timing, text, HTML and image into a
 * CueEventSurrogate and writing that surrogate instead of the event. Decoding is not supported.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object CueEnterSerializer : KSerializer<PlayerEvent.CueEnter> {
    /**
     * Reuses the surrogate's descriptor under a new serial name, so the declared shape matches
     * exactly what serialize writes.
     */
    override val descriptor: SerialDescriptor = SerialDescriptor(
        "PlayerEvent.CueEnter",
        CueEventSurrogate.serializer().descriptor,
    )

    /**
     * Always throws; the Nothing return type tells callers that no value ever comes back.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing PlayerEvent.CueEnter not implemented")
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CueEnter) {
        // vtt is the only field not copied directly: CueStyleMapper derives it from the whole cue.
        val cueSurrogate = CueEventSurrogate(
            start = value.cue.start,
            end = value.cue.end,
            text = value.cue.text,
            html = value.cue.html,
            image = value.cue.image,
            vtt = CueStyleMapper.map(value.cue),
        )

        encoder.encodeSerializableValue(CueEventSurrogate.serializer(), cueSurrogate)
    }
}
