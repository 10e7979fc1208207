/*
 * A serializable timer record with an id, a kind, a zoned trigger time written through a custom
 * serializer, and an enabled flag.
 */
package nl.obleria.npo.luister.timer

import java.time.ZonedDateTime
import kotlinx.serialization.Serializable
import serialization.ZonedDateTimeSerializer

@Serializable
data class TimerEntry(
    val id: String,
    val type: TimerType,
    @Serializable(ZonedDateTimeSerializer::class)
    val triggerTime: ZonedDateTime,
    val enabled: Boolean,
) {
    enum class TimerType {
        ALARM,
        CHART_ALERT,
        UNLOAD_PLAYER,
    }
}
