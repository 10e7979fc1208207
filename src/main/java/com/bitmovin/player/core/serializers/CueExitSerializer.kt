/*
 * Writes a PlayerEvent.CueExit by copying the cue's start, end, text, html and image into a
 * CueEventSurrogate, together with the style that CueStyleMapper derives from the whole cue. It
 * then encodes that surrogate with the surrogate's own serializer.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object CueExitSerializer : KSerializer<PlayerEvent.CueExit> {
    /**
     * Only the name differs from CueEventSurrogate's descriptor, so the event is encoded with the
     * surrogate's fields.
     */
    override val descriptor: SerialDescriptor = SerialDescriptor(
        "PlayerEvent.CueExit",
        CueEventSurrogate.serializer().descriptor,
    )

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing PlayerEvent.CueExit not implemented")
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CueExit) {
        // vtt is built by CueStyleMapper.map from the whole cue rather than copied from a single
        // field.
        val surrogate =
            CueEventSurrogate(
                start = value.cue.start,
                end = value.cue.end,
                text = value.cue.text,
                html = value.cue.html,
                image = value.cue.image,
                vtt = CueStyleMapper.map(value.cue),
            )

        // The surrogate's serializer writes the fields that the descriptor above takes from the
        // same surrogate, so the declared shape and the written data match.
        encoder.encodeSerializableValue(CueEventSurrogate.serializer(), surrogate)
    }
}
