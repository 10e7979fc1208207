/*
 * Formats date-times with formatters shared through Constants. The class is abstract, so callers
 * use the companion functions directly. formatWithSuffix puts the suffix after the dotted form
 * unchanged.
 */
package ui.support

import java.time.LocalDateTime

import nl.obleria.npo.luister.Constants

abstract class DateFormats {

    companion object {

        fun formatDisplayTime(date: LocalDateTime): String = Constants.timeFormatter.format(date)

        fun formatWithSuffix(date: LocalDateTime, suffix: String): String = "${Constants.dottedTimeFormatter.format(date)}$suffix"
    }
}
