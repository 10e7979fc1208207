/*
 * Moshi adapter for LocalDate as yyyy-MM-dd text. Reading parses with the shared formatter and
 * returns null, after a debug log, when the text does not match. Writing uses that same formatter.
 */
package nl.obleria.npo.data.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.DateTimeException
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

/**
 * Moshi adapter for [LocalDate] values in the format yyyy-MM-dd.
 */
class LocalDateAdapter private constructor() {

    @FromJson
    fun fromJson(s: String?) = try {
        DATE_FORMATTER.parse(s)
    } catch (e: DateTimeException) {
        Timber.d(e, "Unable to parse date from JSON!")
        null
    }?.let {
        LocalDate.from(it)
    }

    @ToJson
    fun toJson(localDate: LocalDate): String = formatter.format(localDate)

    companion object {

        private val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        // Public alias of the private formatter, so callers can format dates exactly as toJson
        // does.
        val formatter = DATE_FORMATTER

        fun create() = LocalDateAdapter()
    }
}
