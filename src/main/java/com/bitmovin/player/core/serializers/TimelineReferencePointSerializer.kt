/*
 * Maps TimelineReferencePoint to a primitive string, End as "end" and Start as "start", and maps
 * those strings back, so both values round-trip unchanged.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.TimelineReferencePoint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TimelineReferencePointSerializer : KSerializer<TimelineReferencePoint> {

    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("TimelineReferencePoint", PrimitiveKind.STRING)

    /**
     * Matching is exact, so "End" decodes to Start, not End.
     */
    override fun deserialize(decoder: Decoder): TimelineReferencePoint {
        // Unknown values fall back to Start
        return when (decoder.decodeString()) {
            "end" -> TimelineReferencePoint.End
            "start" -> TimelineReferencePoint.Start
            else -> TimelineReferencePoint.Start
        }
    }

    override fun serialize(encoder: Encoder, value: TimelineReferencePoint) {
        // The when lists both constants without an else, so a new constant fails to compile here
        // until it is given a string.
        encoder.encodeString(when (value) {
            TimelineReferencePoint.End -> "end"
            TimelineReferencePoint.Start -> "start"
        })
    }
}
