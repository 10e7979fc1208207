package extensions

import android.content.Context
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import nl.obleria.npo.luister.R

/**
 * Compares year and day of year, which matches date equality with today in the default time zone.
 */
fun LocalDate.isToday() = with(LocalDate.now()) { this@isToday.year == year && this@isToday.dayOfYear == dayOfYear }

/**
 * A date one day back being today means this date is tomorrow.
 */
fun LocalDate.isTomorrow() = plusDays(-1).isToday()

/**
 * A date one day ahead being today means this date is yesterday.
 */
fun LocalDate.isYesterday() = plusDays(1).isToday()

/**
 * Formats a [LocalDate] to a relative date.
 * For example for today,
 * output will be the "today" string instead of the formatted date.
 */
fun LocalDate.formatRelativeDate(context: Context, dateFormat: DateTimeFormatter): String {
    val dateString = when {
        this.isYesterday() -> {
            context.getString(R.string.display_date_yesterday)
        }
        this.isToday() -> {
            context.getString(R.string.display_date_today)
        }
        this.isTomorrow() -> {
            context.getString(R.string.display_date_tomorrow)
        }
        else -> {
            val formattedString = dateFormat.format(this)
            // Empty output is passed through, since indexing [0] would throw.
            if (formattedString.isEmpty()) {
                formattedString
            } else {
                // Uppercase the first character
                if (formattedString[0].isLowerCase())
                    // Uses the default locale, e.g. "monday 3 june" becomes "Monday 3 june".
                    formattedString[0].titlecase(Locale.getDefault()) +
                        formattedString.substring(1)
                else
                    formattedString[0].toString() + formattedString.substring(1)
            }
        }
    }

    // Remove a trailing dot from the result.
    return if (dateString.last() == '.')
        // Drops only one dot, e.g. "3 jan." becomes "3 jan"; the localized day words get the same
        // treatment.
        dateString.dropLast(1)
    else
        dateString
}
