/*
 * Reads and writes PlayerEvent.Playing as a structure with one required Double element, time.
 * serialize always writes it, and deserialize throws a missing-field error when the input lacks
 * it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object PlayerEventPlayingSerializer : KSerializer<PlayerEvent.Playing> {

    override fun serialize(encoder: Encoder, value: PlayerEvent.Playing) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeDoubleElement(descriptor, 0, value.time)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.Playing {
        // Bit n is set once element n has been decoded
        var seen1 = 0
        var local0: Double = 0.0
        val compositeInput = decoder.beginStructure(descriptor)
        // Formats that decode sequentially hand over the single element directly; others go
        // through the index loop.
        if (compositeInput.decodeSequentially()) {
            local0 = compositeInput.decodeDoubleElement(descriptor, 0)
            seen1 = seen1 or 0x1
        } else {
            loop@ while (true) {
                // DECODE_DONE ends the loop, and any index other than 0 is rejected with
                // UnknownFieldException.
                val index = compositeInput.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        local0 = compositeInput.decodeDoubleElement(descriptor, 0)
                        seen1 = seen1 or 0x1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeInput.endStructure(descriptor)
        // Element 0 is required, so input with no time leaves seen1 at 0 and this throws, naming
        // time from the descriptor, instead of returning the 0.0 placeholder.
        if (1 != (seen1 and 0x1)) {
            throwMissingFieldException(seen1, 1, descriptor)
        }
        return PlayerEvent.Playing(local0)
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Playing", null, 1).apply {
            // false marks time as non-optional, which matches the required-bit check in
            // deserialize.
            addElement("time", false)
        }
}
