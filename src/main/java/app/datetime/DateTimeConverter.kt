package app.datetime

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Reads the API's ISO-8601 date-times. An offset or zone in the text is dropped, so the result is
 * the wall-clock time as the server wrote it. Null gives null.
 */
class DateTimeConverter private constructor() {
    fun convert(value: String?): LocalDateTime? = value?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) }

    companion object {
        val instance = DateTimeConverter()
    }
}
