/*
 * Turns a clock-style duration text into milliseconds, or into null when the text is null, empty
 * or matches neither accepted shape.
 */
package nl.telmelia.vaster.library.parser

import d.a.a.b.f_2
import d.a.a.c.i_2
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

class DurationDeserializer : i_2<Long?>() {
    /**
     * Allows two or three hour digits, with minutes and seconds from 00 to 59.
     */
    private val HH_MM_SS_PATTERN = "[0-9]?[0-9][0-9]:[0-5][0-9]:[0-5][0-9]";
    private val HH_MM_SS_NNN_PATTERN = "[0-9]?[0-9][0-9]:[0-5][0-9]:[0-5][0-9].[0-9][0-9][0-9]";

    override fun deserialize(p: f_2, ctxt: d.a.a.c.f_2): Long? {
        val value = p.c()
        return if (!value.isNullOrEmpty()) {
            if (Pattern.matches(HH_MM_SS_PATTERN, value)) {
                // A new formatter is made on each call because SimpleDateFormat keeps parse state
                // and can't be shared across threads.
                val sdf = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
                // UTC makes the epoch-based result equal the duration: "00:01:30" gives 90000,
                // whereas a UTC+1 zone would subtract a further 3600000.
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val date = sdf.parse(value)
                date.time
            } else if (Pattern.matches(HH_MM_SS_NNN_PATTERN, value)) {
                // Same steps with milliseconds, so "00:00:05.250" gives 5250.
                val sdf = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val date = sdf.parse(value)
                date.time
            } else {
                null
            }
        } else {
            null
        }
    }
}
