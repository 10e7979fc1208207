package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer

// The serialization plugin generates the members from the primary constructor of TimeShifted.
@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = PlayerEvent.TimeShifted::class)
internal object TimeShiftedSerializer : KSerializer<PlayerEvent.TimeShifted>
