/*
 * Holds one timer's id, kind, moment to fire and on/off state, serialisable to JSON by Moshi.
 */
package nl.obleria.npo.timer

import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class TimerEntry(
    val id: String,
    val type: TimerType,
    val triggerTime: ZonedDateTime,
    val enabled: Boolean
) {

    enum class TimerType { ALARM, SLEEP_TIMER, TOP_2000_ALERT }

}
