/*
 * Converts colon-separated durations to seconds and turns LocalDate values into display labels. A
 * date within a day of the device's current date gets the today, yesterday or tomorrow string; any
 * other date goes through a formatter and is capitalised.
 */
package nl.obleria.npo.util.extensions

import android.annotation.SuppressLint
import android.content.Context
import nl.obleria.npo.Constants
import nl.obleria.npo.luister.R
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber
import kotlin.math.pow

fun String.convertDurationToSeconds(): Long {
    // Example: 1:02:03 reverses to 03, 02, 1 and sums to 3 + 2*60 + 1*3600 = 3723; any part that
    // isn't a number, including an empty string, logs and returns 0.
    return try {
        // The last part counts as seconds, every part before it weighs 60 times more.
        this.split(':')
            .reversed()
            .mapIndexed { i, s ->
                s.toLong() * 60.toDouble().pow(i).toLong()
            }
            .sum()
    } catch (exception: Exception) {
        Timber.d(exception, "Unable to parse duration $this")
        0L
    }
}

fun LocalDate.isToday(): Boolean {
    val today = LocalDate.now()
    // Compares against LocalDate.now() in the system default time zone.
    return year == today.year && dayOfYear == today.dayOfYear
}

fun LocalDate.isTomorrow(): Boolean {
    // Moving back one day lands on today only when this date is tomorrow.
    return plusDays(-1).isToday()
}

fun LocalDate.isYesterday(): Boolean {
    return plusDays(1).isToday()
}

@SuppressLint("DefaultLocale")
fun LocalDate.toFormattedString(context: Context, dateFormat: DateTimeFormatter): String {
    val label = when {
        isYesterday() -> context.getString(R.string.display_date_yesterday)
        isToday() -> context.getString(R.string.display_date_today)
        isTomorrow() -> context.getString(R.string.display_date_tomorrow)
        else -> dateFormat.format(this).capitalize()
    }
    // Drops one trailing period from the label, whether it came from a string resource or from the
    // formatter.
    return if (label.last() == '.') {
        label.dropLast(1)
    } else {
        label
    }
}

@SuppressLint("DefaultLocale")
fun LocalDate.toFullString(context: Context): String {
    return when {
        isYesterday() -> context.getString(R.string.display_date_yesterday)
        isToday() -> context.getString(R.string.display_date_today)
        isTomorrow() -> context.getString(R.string.display_date_tomorrow)
        else -> Constants.LONG_DISPLAY_DATE_FORMATTER.format(this).capitalize()
    }
}
