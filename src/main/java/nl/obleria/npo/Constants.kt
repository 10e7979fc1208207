/*
 * Keeps a Dutch long date format (weekday, day, month name) and reuses AppConfig's ISO date
 * formatter object instead of building another.
 */
package nl.obleria.npo

import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/**
 * Date formats of the older screens.
 */
object Constants {
    @JvmField val LONG_DISPLAY_DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE d MMMM", Locale("nl", "NL"))
    @JvmField val isoDateFormatter: DateTimeFormatter = AppConfig.isoDateFormatter
}
