/*
 * Maps a viewing direction to and from a surrogate that carries pitch, roll and yaw, and reuses
 * the surrogate's generated serializer and descriptor for the actual encoding. Both directions
 * copy the same three fields by name, so the serialized form is exactly the surrogate's.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.vr.orientation.ViewingDirection
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ViewingDirectionSerializer : KSerializer<ViewingDirection> {

    override val descriptor: SerialDescriptor = ViewingDirectionSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): ViewingDirection {
        val surrogate = decoder.decodeSerializableValue(ViewingDirectionSurrogate.serializer())
        // Named arguments keep each angle in its own slot even if the constructor's parameter
        // order differs from pitch, roll, yaw.
        return ViewingDirection(pitch = surrogate.pitch, roll = surrogate.roll, yaw = surrogate.yaw)
    }

    override fun serialize(encoder: Encoder, value: ViewingDirection) {
        val surrogate = ViewingDirectionSurrogate(
            pitch = value.pitch,
            roll = value.roll,
            yaw = value.yaw,
        )

        encoder.encodeSerializableValue(ViewingDirectionSurrogate.serializer(), surrogate)
    }
}
