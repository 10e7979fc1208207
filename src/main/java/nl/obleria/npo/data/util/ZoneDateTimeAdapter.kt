/*
 * Moshi adapter that reads and writes ZonedDateTime through one ISO_ZONED_DATE_TIME formatter.
 * Unlike the LocalDate adapter, reading catches no parse failure, so text that does not match
 * makes fromJson throw a DateTimeException.
 */
package nl.obleria.npo.data.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Moshi adapter for [ZonedDateTime] values in the ISO zoned date-time format.
 */
class ZoneDateTimeAdapter private constructor() {

    @FromJson
    fun fromJson(s: String?) = ZonedDateTime.from(ZONE_FORMATTER.parse(s))

    @ToJson
    fun toJson(time: ZonedDateTime?): String = ZONE_FORMATTER.format(time)

    companion object {

        private val ZONE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME

        fun create() = ZoneDateTimeAdapter()
    }
}
