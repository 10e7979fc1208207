package nl.obleria.npo.data.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.DateTimeException
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Moshi adapter for [LocalDateTime] values.
 */
class LocalDateTimeAdapter private constructor() {

    /**
     * Decodes dates in two patterns, the first one being the standard ISO pattern and the second one a date and
     * time separated by a space.
     */
    @FromJson
    fun fromJson(s: String?) = try {
        // The ISO pattern is tried first; the space pattern only runs after it throws.
        ISO_FORMATTER.parse(s)
    } catch (e: DateTimeException) {
        try {
            SPACE_FORMATTER.parse(s)
        } catch (e: DateTimeException) {
            // Input matching neither pattern decodes as null.
            null
        }
    }?.let {
        LocalDateTime.from(it)
    }

    @ToJson
    fun toJson(localDateTime: LocalDateTime): String = ISO_FORMATTER.format(localDateTime)

    companion object {

        private val ISO_FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        private val SPACE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        fun create() = LocalDateTimeAdapter()
    }
}
