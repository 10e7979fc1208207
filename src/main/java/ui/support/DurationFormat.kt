/*
 * Turns nullable counts of seconds into text and parses text back into seconds. Each formatter
 * returns null when the receiver is null.
 */
package ui.support

import kotlin.math.ceil

fun Long?.formatHoursMinutes(): String? {
    val duration = this ?: return null

    var hours = (duration / 3600).toInt()
    // Minutes round up, so 7199 seconds gives 1 hour and 60 minutes, which the next step carries
    // over into 2 hours and 0 minutes.
    var minutes = ceil((duration % 3600) / 60.0).toInt()
    if (minutes == 60) {
        hours++
        minutes = 0
    }

    return when {
        hours >= 1 && minutes == 0 -> String.format("", hours)
        hours >= 1 -> String.format("", hours, minutes)
        else -> String.format("", minutes)
    }
}

fun Long?.formatTotalMinutes(): String? {
    val duration = this ?: return null

    val hours = duration / 3600
    // Leftover seconds are dropped, so 3725 seconds gives 62 total minutes.
    val minutes = (duration % 3600) / 60

    return String.format("", hours * 60 + minutes)
}

fun Long?.formatClock(): String? {
    val duration = this ?: return null

    // For example, 3725 seconds splits into 1 hour, 2 minutes and 5 seconds.
    val hours = duration / 3600
    val minutes = (duration % 3600) / 60
    val seconds = (duration % 3600) % 60 / 1

    return when {
        hours >= 1 -> String.format("", hours, minutes, seconds)
        else -> String.format("", minutes, seconds)
    }
}

// Parses a three-part duration (hours, minutes, seconds) into seconds; null if it can't be parsed.
fun String?.parseDuration(): Long? {
    return try {
        if (this.isNullOrBlank())
            return null

        val components = this.split(*charArrayOf())
        if (components.count() == 3)
            (components[0].toLong() * 3600) + (components[1].toLong() * 60) + (components[2].toLong() * 1)
        else
            null;

    } catch (exception: Exception) {
        // Any exception, such as a part that is not numeric, becomes null.
        null
    }
}
