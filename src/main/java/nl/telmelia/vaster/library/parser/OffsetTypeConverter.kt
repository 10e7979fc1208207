/*
 * Converts attribute text to Offset by the same three patterns as OffsetTypeAdapter, tried in
 * order: HH:MM:SS, then HH:MM:SS.mmm, then a 0 to 100 percentage; anything else, including null or
 * empty input, becomes null.
 */
package nl.telmelia.vaster.library.parser

import com.tickaroo.tikxml.TypeConverter
import nl.telmelia.vaster.library.model.Offset
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

class OffsetTypeConverter : TypeConverter<Offset?> {
    private val HH_MM_SS_PATTERN = "[0-9]?[0-9][0-9]:[0-5][0-9]:[0-5][0-9]";
    private val HH_MM_SS_NNN_PATTERN = "[0-9]?[0-9][0-9]:[0-5][0-9]:[0-5][0-9].[0-9][0-9][0-9]";
    private val PERCENT_PATTERN = "([0-9]|[0-9][0-9]|[1][0][0])%";

    override fun read(value: String?): Offset? {
        return if (!value.isNullOrEmpty()) {
            if (Pattern.matches(HH_MM_SS_PATTERN, value)) {
                val sdf = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                // Parsed in UTC, so "01:00:00" gives hhmmss 3600000.
                Offset(isPercent = false, hhmmss = sdf.parse(value).time)
            } else if (Pattern.matches(HH_MM_SS_NNN_PATTERN, value)) {
                val sdf = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                Offset(isPercent = false, hhmmss = sdf.parse(value).time)
            } else if (Pattern.matches(PERCENT_PATTERN, value)) {
                // "75%" loses its % and parses to 75.
                Offset(isPercent = true, percentInt = value.substring(0, value.length - 1).toInt())
            } else {
                null
            }
        } else {
            null
        }
    }

    override fun write(value: Offset?): String {
        // Kotlin's toString on a null reference returns "null", so a null offset is written as
        // that text; non-null output depends on Offset's own toString.
        return value.toString()
    }
}
